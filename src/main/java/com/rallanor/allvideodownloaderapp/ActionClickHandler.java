package com.rallanor.allvideodownloaderapp;

import android.os.AsyncTask;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.PopupMenu;

import com.rallanor.allvideodownloaderapp.databasess.TabDao;

/**
 * Click handler of the tabs dialog (3 close all, 4 close the dialog), the search overlay
 * (7 submit, 8 the suggestion row) and the browser's overflow menu (9).
 */
public class ActionClickHandler implements View.OnClickListener {
    /** User agent of a desktop Chrome, used while desktop mode is on. */
    public static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/94.0.4606.71 Safari/537.36";

    public final HomeFragment fragment;
    public final int kind;

    public ActionClickHandler(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: // close all tabs: one fresh home tab is left
                // The database work runs off the main thread. Holding the SaveTabTask.class lock
                // keeps the delete and the insert together for any code that takes the same lock.
                AsyncTask.execute(() -> {
                    TabDao dao = HomeFragment.tabDatabase.tabDao();
                    synchronized (SaveTabTask.class) {
                        dao.deleteAllTabs();
                        dao.insertTab(SaveTabTask.newTab("blank:page", null, null));
                    }
                });
                // In-memory state resets at once, while the database work may still be running.
                // The current index and the adapter position both return to 0.
                fragment.tabs.clear();
                fragment.currentTabIndex = 0;
                HomeFragment.tabsAdapter.currentPosition = 0;
                HomeFragment.tabsAdapter.notifyDataSetChanged();
                HomeFragment.showHomeScreen();
                HomeFragment.tabsDialog.dismiss();
                HomeFragment.tabsDialogOpen = false;
                return;
            case 4: // close the tabs dialog
                HomeFragment.tabsDialog.dismiss();
                HomeFragment.tabsDialogOpen = false;
                return;
            case 7:
            case 8: // search overlay: a link opens, other text becomes a search; kept in history
                // An empty entry is neither stored nor switched to the web view, but it is still
                // passed to searchOrOpenUrl.
                String entry = HomeFragment.searchText.getText().toString().trim();
                if (!entry.isEmpty()) {
                    fragment.historyDb.addHistory(entry);
                    fragment.updateHistoryUi();
                    HomeFragment.showWebView();
                }
                fragment.searchOrOpenUrl(entry);
                return;
            case 9: // browser overflow menu
                PopupMenu popup = new PopupMenu(view.getContext(), view);
                popup.inflate(R.menu.browser_menu);
                // The check mark shows the mode in force before the popup opens.
                popup.getMenu().findItem(R.id.browser_menu_desktop).setChecked(fragment.desktopMode);
                popup.setOnMenuItemClickListener(this::toggleDesktopMode);
                popup.show();
                return;
        }
    }

    /** Desktop mode: saved in MyPrefs, switches the user agent and reloads the page. */
    private boolean toggleDesktopMode(MenuItem item) {
        fragment.desktopMode = !fragment.desktopMode;
        fragment.requireContext().getSharedPreferences("MyPrefs", 0).edit()
                .putBoolean("desktopMode", fragment.desktopMode).apply();
        WebSettings settings = HomeFragment.webView.getSettings();
        // Null restores the WebView's default user agent.
        settings.setUserAgentString(fragment.desktopMode ? DESKTOP_USER_AGENT : null);
        // Overview mode and a wide viewport are set in both modes, not only for desktop.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Reload so the page is fetched again with the new user agent.
        HomeFragment.webView.reload();
        return true;
    }
}
