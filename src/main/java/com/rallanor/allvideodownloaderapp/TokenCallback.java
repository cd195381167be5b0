package com.rallanor.allvideodownloaderapp;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Wallpaper;
import com.rallanor.allvideodownloaderapp.Model.Category;
import com.rallanor.allvideodownloaderapp.Model.Category_Datas;
import com.rallanor.allvideodownloaderapp.Model.Token;
import com.rallanor.allvideodownloaderapp.Model.WP_Api_Interface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drives the category screen's first load: the token reply asks for the category list with it,
 * and the category reply fills the tabs with one wallpaper grid per category. A failed call or an
 * empty reply shows the error state with its try-again button.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TokenCallback implements Callback {
    private final Act_Wallpaper activity;
    private final WP_Api_Interface api;

    public TokenCallback(Act_Wallpaper activity, WP_Api_Interface api) {
        this.activity = activity;
        this.api = api;
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The reply can arrive after the screen has closed, and its views are then left alone.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Object body = response.body();
        // One instance serves both calls, so the reply is told apart by its body type. A token
        // reply sends the category request back to this same callback.
        if (body instanceof Token && ((Token) body).getToken() != null) {
            api.GetCategory_list(((Token) body).getToken()).enqueue(this);
        } else if (body instanceof Category && ((Category) body).getData() != null) {
            showCategories(((Category) body).getData());
        } else {
            // A null body, a null token or null category data all end in the error state
            // (DelayedTask kind 1).
            new DelayedTask(activity, 1).run();
        }
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull Throwable t) {
        // A failed call shows the error state only while the screen is still alive.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            new DelayedTask(activity, 1).run();
        }
    }

    /**
     * One tab and one grid fragment per category; the grid pages through its category by the
     * category's index number.
     */
    private void showCategories(List<Category_Datas> categories) {
        final List<WallpaperGridFragment> fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        for (Category_Datas category : categories) {
            WallpaperGridFragment fragment = new WallpaperGridFragment();
            // The grid gets its category before it is attached. It saves the id, so a grid rebuilt
            // by the system keeps it.
            fragment.categoryId = category.getIndexNumber();
            fragments.add(fragment);
            titles.add(category.getCategory());
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed; the other
        // tabs stay started.
        activity.viewPager.setAdapter(new FragmentStatePagerAdapter(activity.getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The tabs take their labels from getPageTitle, so the adapter has to be set first.
        activity.tabLayout.setupWithViewPager(activity.viewPager);
        activity.progressBar.setVisibility(View.GONE);
    }
}
