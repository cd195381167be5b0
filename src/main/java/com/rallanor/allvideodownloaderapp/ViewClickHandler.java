/*
 * Handles clicks on the home page and browser views. Each handler keeps a fragment and a kind
 * number fixed at construction, and onClick switches on that kind. Depending on the kind, it
 * reloads the page, opens a dialog or the home menu, shows or hides the search overlay, opens a
 * site in the in-app browser, or starts another screen. Most steps use HomeFragment's static views
 * together with the given fragment's fields and methods. The home menu reuses this class by
 * building a second handler with kind 9 or 11.
 */
package com.rallanor.allvideodownloaderapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupMenu;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Setting;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Wallpaper;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Whatsapp;

/**
 * Click handler of the home page and browser views; kind says which view it was set on.
 */
public class ViewClickHandler implements View.OnClickListener {
    public final HomeFragment fragment;
    /**
     * Kinds 21, 22 and 25, and any kind above 26, match no case, so a handler built with one of
     * them ignores clicks.
     */
    public final int kind;

    public ViewClickHandler(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: // browser bar: reload
                HomeFragment.webView.reload();
                return;
            case 1: // browser bar: home, saving the tab
                fragment.refreshHomeView();
                return;
            case 2: // download button: permissions, then the download dialog
                fragment.requestStoragePermissions();
                return;
            case 3:
            case 5:
            case 8: // tab counters: the tabs dialog
                HomeFragment.tabsDialogOpen = true;
                fragment.showTabsDialog();
                return;
            case 4: // home header menu
                PopupMenu popup = new PopupMenu(view.getContext(), view);
                popup.inflate(R.menu.browser_menu_home);
                popup.setOnMenuItemClickListener(item -> {
                    // The settings item maps to kind 9, the settings screen, and every other item
                    // of this menu maps to kind 11, the how-to dialog; the new handler runs at
                    // once on the same view.
                    new ViewClickHandler(fragment, item.getItemId() == R.id.browser_menu_settings ? 9 : 11).onClick(view);
                    return true;
                });
                popup.show();
                return;
            case 6: // paste row: open the copied link
                String pasted = HomeFragment.pastUrlText.getText().toString();
                // Empty text leaves the home page in place, yet searchOrOpenUrl still receives the
                // text either way.
                if (!pasted.isEmpty()) {
                    HomeFragment.showWebView();
                }
                fragment.searchOrOpenUrl(pasted);
                return;
            case 7:
            case 26: // close the search overlay
                // Undoes kind 13: the overlay's parts and the suggestions are hidden, the home
                // content and its native layout come back, and the keyboard closes last.
                HomeFragment.historyRecycler.setVisibility(View.GONE);
                HomeFragment.topSearchBar.setVisibility(View.GONE);
                HomeFragment.noHistoryLayout.setVisibility(View.GONE);
                HomeFragment.bottomLayout.setVisibility(View.GONE);
                fragment.suggestionLayout.setVisibility(View.GONE);
                HomeFragment.homeContent.setVisibility(View.VISIBLE);
                HomeFragment.homeNativeLayout.setVisibility(View.VISIBLE);
                fragment.hideKeyboard();
                return;
            case 9:
                fragment.startActivity(new Intent(fragment.requireContext(), Act_Setting.class));
                return;
            case 10:
                fragment.startActivity(new Intent(fragment.requireContext(), Act_Wallpaper.class));
                return;
            case 11: // how to download
                new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.setting_how_to)
                        .setMessage(R.string.how_to_text)
                        .setPositiveButton(R.string.browser_got_it, null)
                        .show();
                return;
            case 12: // a tap outside the fields
                fragment.hideKeyboard();
                return;
            case 13: // open the search overlay with the history
                HomeFragment.homeContent.setVisibility(View.GONE);
                HomeFragment.homeNativeLayout.setVisibility(View.GONE);
                HomeFragment.topSearchBar.setVisibility(View.VISIBLE);
                HomeFragment.bottomLayout.setVisibility(View.VISIBLE);
                HomeFragment.historyRecycler.setVisibility(View.VISIBLE);
                // The history is rebuilt each time the overlay opens, so it shows the latest
                // entries.
                fragment.updateHistoryUi();
                // Focus must come first because the input method only shows for the focused view;
                // SHOW_IMPLICIT marks the request as not made explicitly by the user.
                HomeFragment.searchText.requestFocus();
                ((InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(HomeFragment.searchText, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 14:
                openSite("https://m.facebook.com/watch/");
                return;
            case 15: // no video found: the hint
                // The hint stays visible until kind 23 hides it.
                fragment.dialogView.setVisibility(View.VISIBLE);
                return;
            case 16:
                openSite("https://www.instagram.com/explore");
                return;
            case 17:
                openSite("https://dailymotion.com/");
                return;
            case 18:
                openSite("https://vimeo.com/watch");
                return;
            case 19:
                openSite("https://twitter.com/explore");
                return;
            case 20:
                fragment.startActivity(new Intent(fragment.requireContext(), Act_Whatsapp.class));
                return;
            case 23: // hint "got it"
                fragment.dialogView.setVisibility(View.GONE);
                return;
            case 24:
                // Only dismisses the dialog, so downloadDialog must already have been built.
                fragment.downloadDialog.dismiss();
                return;
        }
    }

    /**
     * Every site button opens like the paste row: the web view is shown first, then the link goes
     * through searchOrOpenUrl.
     */
    private void openSite(String url) {
        HomeFragment.showWebView();
        fragment.searchOrOpenUrl(url);
    }
}
