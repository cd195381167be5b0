package com.rallanor.allvideodownloaderapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.rallanor.allvideodownloaderapp.Model.History;

/**
 * Watches the search overlay's field (0: filters the history and offers the typed text as a
 * suggestion row) and the browser's address field (1: keeps the start of a long address in view).
 */
public class InputTextWatcher implements TextWatcher {
    public final HomeFragment fragment;
    public final int kind;

    public InputTextWatcher(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so a field of spaces counts as empty and hides the suggestion.
        String text = s.toString().trim();
        if (kind == 0) {
            fragment.historyList.clear();
            // Reads every stored entry again on each edit.
            for (History item : fragment.historyDb.getAllHistoryItems()) {
                // Case-insensitive substring match; empty text keeps every entry.
                if (item.getUrl().toLowerCase().contains(text.toLowerCase())) {
                    fragment.historyList.add(item);
                }
            }
            fragment.historyAdapter.notifyDataSetChanged();
            ((TextView) fragment.suggestionLayout.findViewById(R.id.txt_sugesstion)).setText(text);
            fragment.suggestionLayout.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        } else if (!fragment.urlEdit.hasFocus()) {
            // Only while unfocused, so editing keeps the cursor where the user put it.
            fragment.urlEdit.setSelection(0);
        }
    }
}
