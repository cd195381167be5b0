/*
 * Handles clicks for three kinds of list items, choosing the behaviour by the integer type given
 * at construction together with the adapter and an item position. Type 0 picks a calendar day and
 * clamps it into the selector's allowed range. Type 1 closes a browser tab, moves the current-tab
 * index and shows either the next page or the home screen, then deletes the tab's record in the
 * background. Any other type saves the wallpaper list to shared preferences and opens the
 * full-screen preview at the clicked position.
 */
package com.rallanor.allvideodownloaderapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.rallanor.allvideodownloaderapp.Activiti.Act_display_Wallpaper;
import com.rallanor.allvideodownloaderapp.Model.TabEntity;
import com.rallanor.allvideodownloaderapp.databasess.DB_Tab;

import java.util.List;
import java.util.concurrent.Executors;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Cast to a concrete adapter class in each branch, so the adapter passed in must match the
     * type, or the cast throws ClassCastException.
     */
    public final androidx.recyclerview.widget.RecyclerView.Adapter target;
    public final int position;

    public ActionClickListener(androidx.recyclerview.widget.RecyclerView.Adapter target, int position, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int position = this.position;
        androidx.recyclerview.widget.RecyclerView.Adapter target = this.target;
        // type selects which kind of item this listener was attached to
        switch (type) {
            case 0:
                RangeSelectorHolder rangeSelectorHolder = (RangeSelectorHolder) target;
                // The position is paired with the month the selector currently shows to build the
                // candidate day.
                CalendarDay selected = CalendarDay.create(position, rangeSelectorHolder.rangeSelector.current.month);
                RangeSelector rangeSelector = rangeSelectorHolder.rangeSelector;
                DateRange dateRange = rangeSelector.range;
                CalendarDay earliest = dateRange.start;
                // clamp the chosen day into the allowed range
                if (!(selected.calendar.compareTo(earliest.calendar) < 0)) {
                    CalendarDay latest = dateRange.end;
                    if (selected.calendar.compareTo(latest.calendar) > 0) {
                        selected = latest;
                    }
                } else {
                    selected = earliest;
                }
                rangeSelector.setSelectedDay(selected);
                rangeSelector.setMode(1);
                return;

            case 1:
                TabAdapter tabAdapter = (TabAdapter) target;
                // The id is read before any removal, because removing the tab shifts the list and
                // the position would then point at another tab.
                int id = tabAdapter.tabs.get(position).getId();
                List<TabEntity> list = tabAdapter.tabs;
                HomeFragment homeFragment = tabAdapter.homeFragment;
                // With a single tab the list is left unchanged: that tab is reopened, or the home
                // screen is shown for a blank page.
                if (list.size() == 1) {
                    String webLink = tabAdapter.tabs.get(0).getWebLink();
                    if ("blank:page".equals(webLink)) {
                        HomeFragment.tabsDialog.dismiss();
                        HomeFragment.showHomeScreen();
                    } else {
                        homeFragment.getClass();
                        HomeFragment.showWebView();
                        homeFragment.searchOrOpenUrl(webLink);
                        tabAdapter.selectedTabId = tabAdapter.tabs.get(position).getId();
                        tabAdapter.notifyDataSetChanged();
                        HomeFragment.tabsDialogOpen = false;
                    }
                    homeFragment.scheduleLayoutRefresh();
                } else {
                    tabAdapter.tabs.remove(position);
                    int currentIndex = homeFragment.currentTabIndex;
                    if (currentIndex == position) {
                        // The index stays put so the following tab takes the closed tab's place,
                        // unless the closed tab was the last one. Example: with three tabs and
                        // index 2, closing tab 2 leaves two tabs, so the index becomes 1.
                        if (currentIndex >= tabAdapter.tabs.size()) {
                            homeFragment.currentTabIndex = tabAdapter.tabs.size() - 1;
                        }
                        String webLink2 = tabAdapter.tabs.get(homeFragment.currentTabIndex).getWebLink();
                        if ("blank:page".equals(webLink2)) {
                            HomeFragment.tabsDialog.dismiss();
                            HomeFragment.showHomeScreen();
                        } else {
                            homeFragment.getClass();
                            HomeFragment.showWebView();
                            homeFragment.searchOrOpenUrl(webLink2);
                        }
                        tabAdapter.selectedTabId = tabAdapter.tabs.get(homeFragment.currentTabIndex).getId();
                        tabAdapter.notifyDataSetChanged();
                        HomeFragment.tabsDialogOpen = false;
                    } else if (currentIndex > position) {
                        homeFragment.currentTabIndex = currentIndex - 1;
                    }
                    tabAdapter.notifyDataSetChanged();
                }
                // Every tab-closing path ends by dismissing the dialog and deleting the stored tab
                // with the id read earlier.
                HomeFragment.tabsDialog.dismiss();
                HomeFragment.tabDatabase = DB_Tab.getDatabase(homeFragment.requireContext());
                // A new single-thread executor runs each deletion off the UI thread.
                Executors.newSingleThreadExecutor().execute(new TabDeleteTask(id));
                return;
            default:
                Gson gson = new Gson();
                WallpaperGridAdapter gridAdapter = (WallpaperGridAdapter) target;
                // The whole list is serialized so the preview can read it back under the
                // "wallpaper_list" key.
                String json = gson.toJson(gridAdapter.wallpapers);
                WallpaperGridFragment grid = gridAdapter.owner;
                SharedPreferences.Editor editor = grid.getContext().getSharedPreferences("Wall_paper_Pref", 0).edit().putString("wallpaper_list", json);
                // commit() writes synchronously, so the list is stored before the preview activity
                // starts.
                editor.commit();
                Intent intent = new Intent(grid.getContext(), Act_display_Wallpaper.class);
                intent.putExtra("position", position);
                grid.getClass();
                // The preview goes on from the page the grid has loaded last, so its "load more"
                // asks for the next page instead of page 1 again.
                intent.putExtra("currentpage", grid.currentPage);
                intent.putExtra("totalpage", grid.totalPages);
                intent.putExtra("category_id", grid.categoryId);
                // This static flag is set before the activity starts, so it is already in place
                // when the preview is created.
                Act_display_Wallpaper.click = true;
                gridAdapter.wallpapers.size();
                grid.startActivity(intent);
                Analytics.logEvent(MainApplication.appContext, "preview_photo_click");
                return;
        }
    }
}
