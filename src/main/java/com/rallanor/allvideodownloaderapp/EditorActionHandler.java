/*
 * Turns a keyboard action on a text field into the same work as a button: kind 0 runs
 * ActionClickHandler kind 7, and any other kind sends the trimmed address text to searchOrOpenUrl
 * and hides the keyboard.
 */
package com.rallanor.allvideodownloaderapp;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Keyboard "Go" of the search overlay's field (0, same as its submit arrow) and of the browser's
 * address field (1, opens what was typed).
 */
public class EditorActionHandler implements TextView.OnEditorActionListener {
    public final HomeFragment fragment;
    public final int kind;

    public EditorActionHandler(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The event may be null, as with most soft keyboard actions; a hardware Enter counts only
        // on key-down, so one press fires once.
        boolean enterKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_SEARCH
                && actionId != EditorInfo.IME_ACTION_DONE && !enterKey) {
            // Returning false leaves other actions, such as Next, to the default handling.
            return false;
        }
        if (kind == 0) {
            new ActionClickHandler(fragment, 7).onClick(view);
        } else {
            fragment.searchOrOpenUrl(fragment.urlEdit.getText().toString().trim());
            fragment.hideKeyboard();
        }
        return true;
    }
}
