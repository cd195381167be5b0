package com.rallanor.allvideodownloaderapp;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallanor.allvideodownloaderapp.Activiti.LockScreenActivity;

/**
 * Kind 2: the offer picture of the lock-screen card, loaded by Glide; a failed load keeps the
 * placeholder picture of the layout.
 */
public class ImageLoadTarget extends CustomTarget<Bitmap> {
    private final LockScreenActivity activity;
    private final int kind;

    /**
     * Holds the activity strongly for as long as Glide keeps this target.
     */
    public ImageLoadTarget(LockScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Glide calls this on the main thread, so the view can be set directly.
        activity.saleOfferImage.setImageBitmap(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // the bitmap is only held by the image view, which keeps showing it
    }
}
