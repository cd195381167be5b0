/*
 * Static helpers shared across the app: string and long preference access, soft-keyboard hiding,
 * byte-size formatting, and the app's folders under Downloads and DCIM on external storage. Saving
 * has two paths: the Below30 methods copy a file path into the DCIM folder and have the media
 * scanner index the copy, while the Q methods insert a pending MediaStore row, stream a content
 * Uri into it and then publish it. The share methods wrap a FileProvider or file Uri in a chooser
 * intent, and every failure in them is swallowed.
 */
package com.rallanor.allvideodownloaderapp.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.rallanor.allvideodownloaderapp.MainApplication;
import com.rallanor.allvideodownloaderapp.MediaScanListener;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

public class Common {

    public static String APPDIR;
    /**
     * Both paths are built once at class load from the external storage root; nothing here creates
     * either folder.
     */
    public static final File STATUS_DIRECTORY = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/.Statuses");
    public static final File STATUS_DIRECTORY_SAMPLE = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/4K Video Downloader");
    /**
     * PREFERENCES holds the long values and PREF_NAME the strings; they are separate files, so a
     * key written by putString is not visible to getLongPreference and the reverse.
     */
    private static final String PREFERENCES = "MyAppPreferences";
    public static final String PREF_NAME = "video_Downloader";

    public static String getString(Context context, String name) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A missing key comes back as the empty string, never null.
        return preferences.getString(name, "");
    }

    public static void putString(Context context, String name, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(name, value);
        // apply writes to disk in the background, but the in-memory values update at once, so a
        // getString right after sees the new value.
        editor.apply();
    }

    /**
     * Null views are ignored; HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with
     * SHOW_FORCED.
     */
    public static void Hide_Keyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void Hide_Keyboard(Context context, View editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void Hide_Keyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        // With nothing focused, a new View is created so there is still a view to take a window
        // token from; a view not attached to a window reports a null token.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Picks the largest unit that the size fits below, stepping by 1024. DecimalFormat keeps at
     * most two decimals and drops trailing zeros, so 1536 gives 1536/1024 = "1.5 KB" and 5,000,000
     * gives 4.768… = "4.77 MB". Negative input falls into the first branch, as in "-5 B".
     */
    public static String convertSize(long size) {
        if (size < 1024) {
            return size + " B";
        } else if (size < 1048576) {
            return new DecimalFormat("##.## KB").format((float) size / 1024);
        } else if (size < 1073741824) {
            return new DecimalFormat("##.## MB").format((float) size / 1048576);
        } else {
            return new DecimalFormat("##.## GB").format((float) size / 1073741824);
        }
    }

    /**
     * Returns Downloads/<app_name> under external storage; the mkdirs result is not checked, so
     * the path is returned even if the folder could not be made.
     */
    public static String getDownloadDirectory(Context context) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                Environment.DIRECTORY_DOWNLOADS + "/" + context.getResources().getString(R.string.app_name));
        {
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

        }
        return mediaStorageDir.getAbsolutePath();
    }



    /**
     * Has FilenameFilter's (dir, name) shape so it can be passed as Common::acceptImageFile; dir
     * is never read.
     */
    public static boolean acceptImageFile(File dir, String name) {
        return isImageName(dir, name);
    }

    private static boolean isImageName(File dir, String name) {
        // Lower-casing lets "A.JPG" match; only .jpg, .jpeg and .png pass, so .gif or .webp are
        // rejected.
        String lowercaseName = name.toLowerCase();
        if (lowercaseName.endsWith(".jpg") || lowercaseName.endsWith(".jpeg")
                || lowercaseName.endsWith(".png")) {
            return true;
        }
        return false;
    }

    public static List<File> getImagesFromDirectory(Context context) {
        String directoryPath = getfile_directory(context);
        File directory = new File(directoryPath);
        File[] files = directory.listFiles(Common::acceptImageFile);
        // listFiles returns null when the path is not a readable directory, which becomes an empty
        // list; Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
        return files != null ? Arrays.asList(files) : new ArrayList<>();
    }

    /**
     * DCIM/<app_name> under external storage, made on demand; each of the four save methods writes
     * here, directly or through the matching MediaStore relative path.
     */
    public static String getfile_directory(Context context) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                Environment.DIRECTORY_DCIM + "/" + context.getResources().getString(R.string.app_name));

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        return mediaStorageDir.getAbsolutePath();
    }

    public static long getLongPreference(Context context, String key, long defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return preferences.getLong(key, defaultValue);
    }

    public static void putLongPreference(Context context, String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void setWebUrl(String url, Context context) {
        // Stored in the PREF_NAME file, so getString(context, "Download_WebUrl") reads it back, or
        // "" before the first call.
        Common.putString(context, "Download_WebUrl", url);
    }

    public static void shareSingleVideo(Context context, String filePath) {

        // Any exception is swallowed, such as the IllegalArgumentException getUriForFile throws
        // for a path outside the provider's configured roots, so the share then silently does
        // nothing.
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            Uri fileUri;
            // Before API 24 a file Uri of the path is used. From API 24 on, a FileProvider
            // content Uri is used, which needs the "<package>.fileprovider" authority declared in
            // the manifest.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                fileUri = Uri.fromFile(new File(filePath));
            } else {
                fileUri = FileProvider.getUriForFile(
                        context,
                        context.getPackageName() + ".fileprovider",
                        new File(filePath)
                );
            }

            // EXTRA_STREAM carries the file; the subject is the app name, and the text is the
            // share message followed by the app's store listing address built from the package
            // name.
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            String appName = context.getResources().getString(R.string.app_name);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
            String shareMessage = "" + context.getResources().getString(R.string.share_msg) + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

            // Lets the receiving app read the content Uri; the plain file Uri used before API 24
            // needs no grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            context.startActivities(new Intent[]{Intent.createChooser(shareIntent, "Share via")});
        } catch (Exception ignored) {
        }
    }

    public static void shareSingleImage(Context context, String filePath) {

        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            Uri fileUri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                fileUri = Uri.fromFile(new File(filePath));
            } else {
                fileUri = FileProvider.getUriForFile(
                        context,
                        context.getPackageName() + ".fileprovider",
                        new File(filePath)
                );
            }

            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            String appName = context.getResources().getString(R.string.app_name);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
            String shareMessage = "" + context.getResources().getString(R.string.share_msg) + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            context.startActivities(new Intent[]{Intent.createChooser(shareIntent, "Share via")});
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies the file at path into DCIM/<app_name> under name and has the media scanner index the
     * copy. It returns false with a toast when the folder cannot be made, the source is missing or
     * the copy throws, and true otherwise.
     */
    public static boolean saveVideoBelow30(String name, String path, Context context) {

        String destinationDirectoryPath = getfile_directory(context);
        if (destinationDirectoryPath == null) {
            ToastHelper.showToast(context, context.getString(R.string.dnull));
            return false;
        }

        File destinationDirectory = new File(destinationDirectoryPath);
        // getfile_directory already tried mkdirs and ignored the result; this second attempt is
        // the one that reports a failure.
        if (!destinationDirectory.exists()) {
            if (!destinationDirectory.mkdirs()) {
                ToastHelper.showToast(context, context.getString(R.string.cfail));
                return false;
            }
        }

        // FileUtils.copyFile overwrites an existing file of the same name.
        File destinationFile = new File(destinationDirectory.getPath() + File.separator + name);

        try {
            File sourceFile = new File(path);
            if (!sourceFile.exists()) {
                ToastHelper.showToast(context, context.getString(R.string.snfound));
                return false;
            }

            // copyFile keeps the source's modification time; setLastModified further down replaces
            // it with the current time.
            FileUtils.copyFile(sourceFile, destinationFile);
            // The saved language code, "en" if none, is applied to the process default locale and
            // to the context's resources before the toast, so the message appears in that
            // language; Locale.setDefault affects the whole process.
            SharedPreferences savedLang = context.getSharedPreferences("MyPrefLang", Context.MODE_PRIVATE);
            String LangCode = savedLang.getString("langCode", "en");
            Locale cLocale = new Locale(LangCode);
            Locale.setDefault(cLocale);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(cLocale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            ToastHelper.showToast(context, context.getString(R.string.saved_success));
            Bundle params = new Bundle();
            MainApplication.analytics.logEvent(params, "whatsapp_download_success");
            destinationFile.setLastModified(System.currentTimeMillis());

            // Scanning the new path gives the copy a media-store entry so gallery apps can list
            // it.
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{destinationFile.getAbsolutePath()},
                    null,
                    new MediaScanListener(0)
            );

        } catch (IOException e) {
            ToastHelper.showToast(context, context.getString(R.string.not_saved));
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Needs API 29, where RELATIVE_PATH, IS_PENDING and VOLUME_EXTERNAL_PRIMARY exist. It creates
     * a MediaStore row under DCIM/<app_name>/, copies the bytes from contentUri into it, then
     * publishes it by clearing IS_PENDING.
     */
    public static boolean saveVideoQ(String name, Uri contentUri, Context context) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + context.getString(R.string.app_name) + "/");
        contentValues.put(MediaStore.Video.Media.TITLE, name);
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        // DATE_ADDED is stored in seconds, hence the division by 1000, while DATE_TAKEN takes
        // milliseconds.
        contentValues.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        contentValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        // IS_PENDING set to 1 keeps the row hidden from other apps while its bytes are being
        // written.
        contentValues.put(MediaStore.Video.Media.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        // insert can return null; openFileDescriptor then throws, and the catch turns that into a
        // false result with the failure toast.
        Uri uri = resolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);

        // Open the input stream from the contentUri; the resources close on failure too.
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "w");
             FileOutputStream fos = new FileOutputStream(descriptor.getFileDescriptor());
             InputStream inputStream = context.getContentResolver().openInputStream(contentUri)) {

            byte[] buffer = new byte[8192];
            int bytesRead;
            // read returns -1 at end of stream and never 0 for this non-empty buffer, so the > 0
            // test stops exactly at the end.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, bytesRead);
            }
            // Close the streams
            fos.close();
            inputStream.close();
            descriptor.close();
            // Clearing first makes the update change only IS_PENDING; setting it to 0 publishes
            // the finished video to other apps.
            contentValues.clear();
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);

            context.getContentResolver().update(uri, contentValues, null, null);
            // Same locale refresh as in saveVideoBelow30, so the success toast uses the saved
            // language.
            SharedPreferences savedLang = context.getSharedPreferences("MyPrefLang", Context.MODE_PRIVATE);
            String LangCode = savedLang.getString("langCode", "en");
            Locale cLocale = new Locale(LangCode);
            Locale.setDefault(cLocale);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(cLocale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            ToastHelper.showToast(context, context.getString(R.string.saved_success));
            Bundle params = new Bundle();
            MainApplication.analytics.logEvent(params, "whatsapp_download_success");

            return true;
        } catch (Exception e) {
            ToastHelper.showToast(context, context.getString(R.string.not_saved));
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies a resource's bytes to fileName inside destinationDirectoryPath, creating the folder
     * if needed, and records the destination path under "imagePath" in the "ImageCopyPrefs" file.
     */
    public static void copyImageFromDrawableToDirectory(Context context, int drawableId, String destinationDirectoryPath, String fileName) {
        InputStream inputStream = context.getResources().openRawResource(drawableId);

        File destinationDirectory = new File(destinationDirectoryPath);
        if (!destinationDirectory.exists()) {
            destinationDirectory.mkdirs();
        }

        File destinationFile = new File(destinationDirectory, fileName);
        String imagePath = destinationFile.getAbsolutePath();

        // The path is stored before the copy starts, so it is recorded whether or not the copy
        // succeeds.
        SharedPreferences preferences = context.getSharedPreferences("ImageCopyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("imagePath", imagePath);
        editor.apply();

        // Listing the existing inputStream as a resource closes it together with the output
        // stream; FileOutputStream truncates and overwrites a file of the same name.
        try (inputStream; OutputStream outputStream = new FileOutputStream(destinationFile)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A network that is still connecting counts as connected; no active network, or any exception
     * while querying, gives false.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo activeNetworkInfo = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Same MediaStore flow as saveVideoQ but in the Images collection; unlike the video save it
     * shows the toast without refreshing the locale.
     */
    public static boolean saveImageQ(String name, Uri image, Context context) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + context.getString(R.string.app_name) + "/");
        contentValues.put(MediaStore.Images.Media.TITLE, name);
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);

        // Open the input stream from the contentUri; the resources close on failure too.
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "w");
             FileOutputStream fos = new FileOutputStream(descriptor.getFileDescriptor());
             InputStream inputStream = context.getContentResolver().openInputStream(image)) {

            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, bytesRead);
            }
            // Close the streams
            fos.close();
            inputStream.close();
            descriptor.close();
            contentValues.clear();
            // Clearing IS_PENDING publishes the image to other apps.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);

            context.getContentResolver().update(uri, contentValues, null, null);
            ToastHelper.showToast(context, context.getString(R.string.saved_success));
            Bundle params = new Bundle();
            MainApplication.analytics.logEvent(params, "whatsapp_download_success");
            return true;
        } catch (Exception e) {
            ToastHelper.showToast(context, context.getString(R.string.not_saved));
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns nothing, so callers learn the outcome only from the toast; a missing source makes
     * copyFile throw a FileNotFoundException, which the IOException catch handles.
     */
    public static void saveImageBelow30(String name, String path, Context context) {
        File destinationFile;
        File destinationDirectory = new File(getfile_directory(context));

        if (!destinationDirectory.exists()) {
            destinationDirectory.mkdirs();
        }
        destinationFile = new File(destinationDirectory.getPath() + File.separator + name);
        try {
            File sourceFile = new File(path);
            FileUtils.copyFile(sourceFile, destinationFile);
            ToastHelper.showToast(context, context.getString(R.string.saved_success));
            // Replaces the source's modification time that copyFile kept with the current time.
            destinationFile.setLastModified(System.currentTimeMillis());
            // The scan is given the copied file's path, so the image gets its media-store row.
            MediaScannerConnection.scanFile(context, new String[]{destinationFile.getAbsolutePath()}, null, new MediaScanListener(1));
        } catch (IOException e) {
            ToastHelper.showToast(context, context.getString(R.string.not_saved));
            e.printStackTrace();
        }
    }

}
