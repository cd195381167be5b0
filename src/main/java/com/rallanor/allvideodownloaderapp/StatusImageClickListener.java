package com.rallanor.allvideodownloaderapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.rallanor.allvideodownloaderapp.Activiti.Act_WpImage;
import com.rallanor.allvideodownloaderapp.databasess.DB_Helper_Wp;
import com.rallanor.allvideodownloaderapp.util.Common;

import java.io.File;

/**
 * Buttons of the status image screen: 0 share, 1 back, 2 save into DCIM/<app_name>. A status from
 * the granted folder is a content URI, a legacy one a file path.
 */
public final class StatusImageClickListener implements View.OnClickListener {
    public final Act_WpImage activity;
    public final int type;

    public StatusImageClickListener(Act_WpImage activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                // A set strOnlineImagePath means a content URI from the granted folder, which is
                // shared as it is.
                if (activity.strOnlineImagePath != null) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(activity.strOnlineImagePath));
                    // Without this grant the chosen app cannot read the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } else {
                    Common.shareSingleImage(activity, activity.strFilePath);
                }
                return;
            case 1:
                activity.onBackPressed();
                return;
            // Every type other than 0 and 1 saves.
            default:
                save();
                return;
        }
    }

    /** Saves once: a path already recorded by DB_Helper_Wp only says so. */
    private void save() {
        boolean fromTree = activity.strOnlineImagePath != null;
        String name = fromTree ? activity.strTittleUri : activity.strTittlePath;
        // The record is keyed by the destination path, so a second status with the same name also
        // counts as already saved.
        File target = new File(Common.getfile_directory(activity) + File.separator + name);
        DB_Helper_Wp dbHelper = new DB_Helper_Wp(activity);
        if (dbHelper.isPathExists(target)) {
            Toast.makeText(activity, activity.getString(R.string.img_already), Toast.LENGTH_SHORT).show();
            return;
        }
        // From API 29 the copy goes through saveImageQ from a URI, and a legacy path is wrapped
        // with Uri.fromFile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri source = fromTree ? Uri.parse(activity.strOnlineImagePath) : Uri.fromFile(new File(activity.strFilePath));
            // A failed save is not recorded, so it can be tried again.
            if (!Common.saveImageQ(name, source, activity)) return;
        } else {
            Common.saveImageBelow30(name, activity.strFilePath, activity);
        }
        // Recorded after the copy, so the next tap only reports that the image is already saved.
        dbHelper.insertPath(target);
    }
}
