package com.rallanor.allvideodownloaderapp;

import android.os.AsyncTask;
import android.view.View;

/**
 * Click on the tabs dialog's "new tab" (kind 9): adds a home tab, makes it current and shows home.
 */
public class NewTabClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public NewTabClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 9 acts; any other kind ignores the click.
        if (kind != 9) {
            return;
        }
        AsyncTask.execute(() -> HomeFragment.tabDatabase.tabDao().insertTab(SaveTabTask.newTab("blank:page", null, null)));
        // The new row comes last in the list; TabsObserver picks up its id when it arrives.
        fragment.currentTabIndex = fragment.tabs.size();
        // The adapter's position follows the fragment's index, e.g. with 3 tabs both become 3, the
        // slot the new row takes.
        HomeFragment.tabsAdapter.currentPosition = fragment.currentTabIndex;
        HomeFragment.showHomeScreen();
        HomeFragment.tabsDialog.dismiss();
        // Cleared along with the dismiss, so the flag matches the dialog.
        HomeFragment.tabsDialogOpen = false;
    }
}
