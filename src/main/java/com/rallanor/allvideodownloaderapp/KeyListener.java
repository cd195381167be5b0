package com.rallanor.allvideodownloaderapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Whatsapp;

/**
 * Back key on the WhatsApp access dialog (kind 4): closes the dialog and leaves the screen.
 */
public final class KeyListener implements DialogInterface.OnKeyListener {
    public final Act_Whatsapp activity;
    public final int type;

    public KeyListener(Act_Whatsapp activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            activity.finish();
        }
        return true;
    }
}
