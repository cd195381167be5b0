package com.rallanor.allvideodownloaderapp.Model;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.rallanor.allvideodownloaderapp.AppConfig;
import com.rallanor.allvideodownloaderapp.Database_functions.Download_services;
import com.rallanor.allvideodownloaderapp.ManageInterfaces;
import com.rallanor.allvideodownloaderapp.util.Common;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads saved media files from the MediaStore, limited to the app's download directory.
 */
public class LoadVideo {
    private final Context mContext;
    public ManageInterfaces manage_All_interfaces;

    public LoadVideo(Context context) {
        mContext = context;
        manage_All_interfaces = Download_services.getManageInterfaces(context);
    }

    /**
     * Returns mp4/gif files as videos and jpg/png files as images, newest-last order reversed.
     * Never returns null; an empty list when the query fails or nothing matches.
     */
    public List<Video_model> Load_Saved() {
        ArrayList<Video_model> ListCustom = new ArrayList<>();

        String[] projection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DURATION,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT
        };
        // The trailing % makes the LIKE match every path under the directory, including
        // subfolders.
        String[] selectionArgsPdf = new String[]{
                Common.getfile_directory(mContext) + "%"
        };
        Cursor cursor = mContext.getApplicationContext().getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                projection,
                MediaStore.Files.FileColumns.DATA + " like?",
                selectionArgsPdf, null
        );
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int anInt = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                String string = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                String string1 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
                long aLong = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION));
                long aLong2 = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                long aLong3 = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));
                String string2 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                int aInt = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.WIDTH));
                int bInt = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.HEIGHT));
                // A row with an empty path gets the default size; it is then dropped by the empty
                // check below anyway.
                if (string.matches("")) {
                    aLong2 = AppConfig.defaultSize;
                }
                if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string1)) {
                    File video = new File(string);
                    boolean isvideo;

                    // Matching is by file-name suffix only; lowercase for mp4/gif, both cases only
                    // for jpg and png. Any other extension is skipped.
                    if (video.getName().endsWith(".mp4") || video.getName().endsWith(".gif")) {
                        isvideo = true;
                    } else {
                        isvideo = video.getName().endsWith(".jpg")
                                || video.getName().endsWith(".JPG")
                                || video.getName().endsWith(".png")
                                || video.getName().endsWith(".PNG");
                    }
                    // Despite its name, isvideo is true for both videos and images here.
                    if (isvideo) {
                        // empty videos are skipped, images are kept whatever their size
                        if (aLong2 == 0 && (video.getName().endsWith(".mp4") || video.getName().endsWith(".gif"))) {
                            continue;
                        }
                        long fileDuration = 0;
                        String resolution = "";
                        boolean isImage = true;

                        if (video.getName().endsWith(".mp4") || video.getName().endsWith(".gif")) {
                            isImage = false;
                            fileDuration = aLong;
                        } else if (video.getName().endsWith(".jpg")
                                || video.getName().endsWith(".JPG")
                                || video.getName().endsWith(".png")
                                || video.getName().endsWith(".PNG")) {
                            // Width and height come from the MediaStore row, for example 1080 and
                            // 1920 give "1080x1920".
                            resolution = aInt + "x" + bInt;
                        }
                        ListCustom.add(new Video_model(string, string1, isImage, aLong2, string2, aLong3, fileDuration, resolution));
                    }
                }
            }
            // Closed only on the normal path; an exception from getColumnIndexOrThrow leaves it
            // open.
            cursor.close();
        }

        ListCustom.size();
        // MediaStore order is not specified here, so reversing only flips whatever order the
        // provider returned.
        Collections.reverse(ListCustom);
        return ListCustom;
    }
}
