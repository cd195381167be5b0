/*
 * Scans the device MediaStore for files whose path starts with the app's download directory and
 * turns each supported file into a Video_model. Load_Saved runs the query on the calling thread.
 * Video_Data_Repository.get_Saved calls it on its worker thread and posts either the result or any
 * thrown exception to the main thread as a success or an error. Only .mp4 and .gif files, treated
 * as videos, and .jpg/.JPG/.png/.PNG files, treated as images, are kept, and the returned list is
 * in the reverse of the cursor's order.
 */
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

public class LoadVideo {
    private final Context mContext;
    public ManageInterfaces manage_All_interfaces;

    public LoadVideo(Context context) {
        mContext = context;
        manage_All_interfaces = Download_services.getManageInterfaces(context);
    }

    public List<Video_model> Load_Saved() {
        ArrayList<Video_model> ListCustom = new ArrayList<>();

        // These are the columns read back for each row. Every one must exist in the cursor,
        // because getColumnIndexOrThrow below throws IllegalArgumentException when a column is
        // missing.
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
        // Bound to the LIKE placeholder as a prefix pattern: a directory of /x/Downloads/ becomes
        // /x/Downloads/% and matches every file path under it, subfolders included.
        String[] selectionArgs = new String[]{
                Common.getfile_directory(mContext) + "%"
        };
        // No sort order is passed, so rows come in the provider's default order. A null cursor
        // yields an empty list rather than an error.
        Cursor cursor = mContext.getApplicationContext().getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                projection,
                MediaStore.Files.FileColumns.DATA + " like?",
                selectionArgs, null
        );
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.WIDTH));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.HEIGHT));
                if (path.matches("")) {
                    size = AppConfig.defaultSize;
                }
                // Rows that lack a path or a display name are dropped before any extension check.
                if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(displayName)) {
                    File video = new File(path);
                    boolean isMedia;

                    // Extension checks are case-sensitive. .mp4 and .gif must be lower case, and
                    // images match only the all-lower or all-upper spellings, so names such as
                    // clip.MP4 or pic.Jpg are skipped.
                    if (video.getName().endsWith(".mp4") || video.getName().endsWith(".gif")) {
                        isMedia = true;
                    } else {
                        isMedia = video.getName().endsWith(".jpg")
                                || video.getName().endsWith(".JPG")
                                || video.getName().endsWith(".png")
                                || video.getName().endsWith(".PNG");
                    }
                    if (isMedia) {
                        // empty videos are skipped, images are kept whatever their size
                        if (size == 0 && (video.getName().endsWith(".mp4") || video.getName().endsWith(".gif"))) {
                            continue;
                        }
                        // These defaults suit an image: no duration and isImage true. The branch
                        // below switches them for videos.
                        long fileDuration = 0;
                        String resolution = "";
                        boolean isImage = true;

                        if (video.getName().endsWith(".mp4") || video.getName().endsWith(".gif")) {
                            isImage = false;
                            fileDuration = duration;
                        } else if (video.getName().endsWith(".jpg")
                                || video.getName().endsWith(".JPG")
                                || video.getName().endsWith(".png")
                                || video.getName().endsWith(".PNG")) {
                            // The resolution is width by height from MediaStore, so 1080 and 1920
                            // give 1080x1920. A video keeps an empty resolution.
                            resolution = width + "x" + height;
                        }
                        ListCustom.add(new Video_model(path, displayName, isImage, size, mimeType, dateModified, fileDuration, resolution));
                    }
                }
            }
            cursor.close();
        }

        ListCustom.size();
        // Reverses the list in place, flipping the cursor order before the list is returned.
        Collections.reverse(ListCustom);
        return ListCustom;
    }
}
