package com.rallanor.allvideodownloaderapp;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Whatsapp;

/**
 * Back key on the WhatsApp access dialog (kind 4): closes the dialog and leaves the screen.
 */
public final class KeyListener extends DialogKeyListener {
    public final Act_Whatsapp activity;
    public final int type;

    public KeyListener(Act_Whatsapp activity, int type) {
        super(type);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void onClosed() {
        // Closing the dialog with Back also finishes Act_Whatsapp, instead of leaving the screen
        // without the dialog.
        activity.finish();
    }
}
