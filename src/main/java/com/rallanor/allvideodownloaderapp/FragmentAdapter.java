package com.rallanor.allvideodownloaderapp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of the WhatsApp screen: the caller adds each page and its title to the two lists,
 * in page order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    /**
     * Both lists must stay the same length; a page without a title throws in getPageTitle.
     */
    public final List<Fragment> fragmentList = new ArrayList<>();
    public final List<String> titleList = new ArrayList<>();

    public FragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; the pager keeps fragments it has already created.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
