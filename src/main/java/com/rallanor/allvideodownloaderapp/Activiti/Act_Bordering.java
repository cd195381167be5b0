/*
 * Shows a three-page onboarding pager and keeps its button in step with the page. The adapter
 * builds each page from the TITLES and TEXTS arrays at the same index. Swipes and button taps both
 * end in onPageSelected, which relabels the button. next() either moves forward one page or, from
 * the last page, records onboarding as done, opens Act_Permission and closes this screen.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rallanor.allvideodownloaderapp.PageChangeListener;
import com.rallanor.allvideodownloaderapp.AppConfig;
import com.rallanor.allvideodownloaderapp.BaseActivity;
import com.rallanor.allvideodownloaderapp.Model.LocalForLang;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.Splash_Activity;

/**
 * Onboarding of the first open: three pages with a Next button; the last one ("Get started")
 * ends the onboarding and opens the permission gate. Turning a page starts the one-time
 * full-screen native ad preload (PageChangeListener, PlayerActionRunnable kind 6).
 */
public class Act_Bordering extends BaseActivity {
    /**
     * TITLES and TEXTS are read by the same position, and getCount uses only TITLES.length, so
     * both arrays must keep the same length or instantiateItem will go out of bounds.
     */
    private static final int[] TITLES = {R.string.bordering_title_1, R.string.bordering_title_2, R.string.bordering_title_3};
    private static final int[] TEXTS = {R.string.bordering_desc_1, R.string.bordering_desc_2, R.string.bordering_desc_3};

    public ViewPager pager;
    public TextView nextButton;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LocalForLang.onAttach replaces newBase before the activity is
        // attached, so resources this screen loads, including the page strings, come through that
        // context.
        super.attachBaseContext(LocalForLang.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bordering);
        AppConfig.applyWindowFlags(getWindow());
        pager = findViewById(R.id.borderingPager);
        nextButton = findViewById(R.id.borderingNext);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // This identity check works because instantiateItem returns the inflated page view
                // itself as the key object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_bordering_page, container, false);
                ((TextView) page.findViewById(R.id.borderingTitle)).setText(TITLES[position]);
                ((TextView) page.findViewById(R.id.borderingDesc)).setText(TEXTS[position]);
                // PagerAdapter expects instantiateItem to add the page to the container itself,
                // because inflate was called with attachToRoot false.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added once the pager drops that page,
                // so only nearby pages stay attached.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new PageChangeListener(this, 6));
        // The Next button calls setCurrentItem, which also fires onPageSelected, so taps and
        // swipes relabel the button the same way.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showButton(position);
            }
        });
        nextButton.setOnClickListener(v -> next());
        // onPageSelected is not called for the page shown at start, so the first label is set
        // here.
        showButton(0);
    }

    /** Next page, or after the last one the permission gate. */
    public void next() {
        int page = pager.getCurrentItem();
        // With three titles, pages 0 and 1 move forward one page, and page 2 (length minus one)
        // takes the finishing branch.
        if (page < TITLES.length - 1) {
            pager.setCurrentItem(page + 1);
        } else {
            // The onboarding is marked done before the permission screen starts, and finish()
            // takes this activity off the back stack so Back does not return to it.
            Splash_Activity.markOnboardingDone(this);
            startActivity(new Intent(this, Act_Permission.class));
            finish();
        }
    }

    private void showButton(int page) {
        // Only the last index gets the start label, so with three pages page 2 shows
        // bordering_start and pages 0 and 1 show bordering_next.
        nextButton.setText(page == TITLES.length - 1 ? R.string.bordering_start : R.string.bordering_next);
    }
}
