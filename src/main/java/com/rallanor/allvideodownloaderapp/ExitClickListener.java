package com.rallanor.allvideodownloaderapp;

import android.view.View;
import android.widget.ImageView;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;

/**
 * A star of the exit dialog's rating row: fills the stars up to the one tapped; four or five
 * stars close the dialog and open the app's store page.
 */
public class ExitClickListener implements View.OnClickListener {
    private final Act_Main activity;
    private final ImageView[] stars;
    private final int index;

    public ExitClickListener(Act_Main activity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, int index) {
        this.activity = activity;
        // star1 is position 0 and star5 position 4, matching index.
        this.stars = new ImageView[]{star1, star2, star3, star4, star5};
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fillStars(stars, index);
        // index is 0-based, so 3 and 4 mean a four- or five-star rating.
        if (index >= 3) {
            activity.exitDialog.dismiss();
            DialogClickListener.openStore(activity);
        }
    }

    /** Stars 0..index are shown filled, the rest empty. */
    public static void fillStars(ImageView[] stars, int index) {
        // index -1 empties every star; index 4 or more fills all five.
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i <= index ? R.drawable.star_on : R.drawable.star_off);
        }
    }
}
