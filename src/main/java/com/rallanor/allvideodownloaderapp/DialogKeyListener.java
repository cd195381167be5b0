package com.rallanor.allvideodownloaderapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;

/**
 * Back key on the app's dialogs: it closes the dialog and goes no further.
 * Act_Main kinds: 0 exit, 1 rate, 2 notification settings, 3 info. Home page kinds: 1 download
 * dialog, 4 tabs dialog (which also marks the tabs list closed).
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {
    private final int kind;

    public DialogKeyListener(Act_Main activity, int kind) {
        this.kind = kind;
    }

    public DialogKeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys return false, so the dialog keeps its own handling of them.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // The key-down is consumed without acting, so only the release closes the dialog, once per
        // press.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            onClosed();
        }
        // Both down and up are consumed, so the back press never reaches the activity behind the
        // dialog.
        return true;
    }

    /** After the back key closed the dialog: the tabs dialog (kind 4) is marked closed. */
    protected void onClosed() {
        if (kind == 4) {
            HomeFragment.tabsDialogOpen = false;
        }
    }
}
