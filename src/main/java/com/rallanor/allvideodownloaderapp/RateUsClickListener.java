package com.rallanor.allvideodownloaderapp;

import android.view.View;
import android.widget.ImageView;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;

/**
 * A star of the rate dialog: fills the stars up to the one tapped and shows the matching face;
 * four or five stars close the dialog and open the app's store page.
 */
public class RateUsClickListener implements View.OnClickListener {
    /**
     * One face per star count: index 0 (one star) shows rate_face_1 and index 4 shows rate_face_5.
     */
    private static final int[] FACES = {R.drawable.rate_face_1, R.drawable.rate_face_2,
            R.drawable.rate_face_3, R.drawable.rate_face_4, R.drawable.rate_face_5};

    private final Act_Main activity;
    private final ImageView face;
    private final ImageView[] stars;
    /**
     * Zero-based star position. It must be 0 to 4 to fit both FACES and stars.
     */
    private final int index;

    public RateUsClickListener(Act_Main activity, ImageView face, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, int index) {
        this.activity = activity;
        this.face = face;
        this.stars = new ImageView[]{star1, star2, star3, star4, star5};
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ExitClickListener.fillStars(stars, index);
        face.setImageResource(FACES[index]);
        // Index 3 or 4 means four or five stars. Lower ratings leave the dialog open with the face
        // changed.
        if (index >= 3) {
            activity.rateUsDialog.dismiss();
            DialogClickListener.openStore(activity);
        }
    }
}
