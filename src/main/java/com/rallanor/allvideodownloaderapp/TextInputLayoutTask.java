/*
 * Runs one of two deferred actions on a TextInputLayout: action 0 clicks the end icon, and any
 * other value re-lays out the edit text.
 */
package com.rallanor.allvideodownloaderapp;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputLayoutTask implements Runnable {
    public final int action;
    public final TextInputLayout layout;

    public TextInputLayoutTask(TextInputLayout textInputLayout, int action) {
        this.action = action;
        this.layout = textInputLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TextInputLayout textInputLayout = this.layout;
        switch (action) {
            case 0:
                View view = textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
                view.performClick();
                // Skips the pressed and ripple animation, so the drawable shows its final state
                // right after the programmatic click.
                view.jumpDrawablesToCurrentState();
                return;
            default:
                textInputLayout.getEditText().requestLayout();
                return;
        }
    }
}
