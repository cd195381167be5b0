package com.rallanor.allvideodownloaderapp;

import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;

import com.rallanor.allvideodownloaderapp.Model.DownloadData;

/**
 * Callback that receives an int result, chosen by kind: 7 is the download dialog's quality pick
 * (the result is the chosen row of DownloadOptionsAdapter), 4 is library wiring with nothing to do.
 */
public class QualityPickCallback implements ActivityResultCallback<Integer> {
    public final Object target;
    public final int kind;

    public QualityPickCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Integer position) {
        switch (kind) {
            case 7:
                // Remember the chosen variant and show its quality and size in the dialog header.
                HomeFragment fragment = (HomeFragment) target;
                // The previous pick moves to lastIndex before selectedIndex takes the new row.
                fragment.lastIndex = fragment.selectedIndex;
                fragment.selectedIndex = position;
                // position indexes downloadItems directly, so both lists must stay in the same
                // order.
                DownloadData item = (DownloadData) fragment.downloadItems.get(position);
                // With the dialog gone, only the indices change.
                if (fragment.downloadDialog != null) {
                    TextView quality = fragment.downloadDialog.findViewById(R.id.quality);
                    TextView size = fragment.downloadDialog.findViewById(R.id.customsize);
                    String q = item.getQuality();
                    if (q != null) {
                        // A purely numeric quality gets a "P" suffix, so "720" shows as "720P"
                        // while "HD" stays "HD". A null quality leaves the label as it was.
                        quality.setText(q.matches("\\d+") ? q + "P" : q);
                    }
                    // The size label is filled by FileSizeTask from the chosen item's URL.
                    new FileSizeTask(fragment, size).execute(item.getUrl());
                }
                return;
            default:
                // Kind 4 (ObjectHolder) is merged library wiring; it carries no app action.
                return;
        }
    }
}
