/*
 * One listener class serves every settings row; the kind passed in at construction picks the
 * action in onClick. Actions that leave the app go through open, which turns off the app-open ad
 * for the return and catches a missing handler. The store row has its own try, so it can fall back
 * from the market scheme to the web page. The clearing rows act at once and confirm with a toast.
 */
package com.rallanor.allvideodownloaderapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.ads.control.admob.AppOpenManager;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Sec_Language;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Setting;

/**
 * Rows of the settings screen: 0 back, 1 language, 2 privacy policy, 3 feedback mail,
 * 4 rate us (store page), 5 share the app, 6 how to download, 7 clear cookies, 8 clear cache,
 * 9 clear the browser history.
 */
public class SettingClickListener implements View.OnClickListener {
    private final Act_Setting activity;
    private final int kind;

    public SettingClickListener(Act_Setting activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                // The picker comes back to a new settings screen, so this one closes.
                activity.startActivity(new Intent(activity, Act_Sec_Language.class).putExtra("m", 11));
                activity.finish();
                break;
            case 2:
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
                break;
            case 3:
                // ACTION_SENDTO with a mailto URI limits the choice to mail apps; the subject is
                // built from the feedback template with the app name filled in.
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
                mail.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject, activity.getString(R.string.app_name)));
                open(mail);
                break;
            case 4:
                try {
                    AppOpenManager.getInstance().disableAppResume();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // Reached when no app handles the market scheme; the retry goes through open,
                    // whose own catch handles a second failure, so neither failure escapes.
                    open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                break;
            case 5:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text, activity.getPackageName()));
                // Wrapping the intent in a chooser shows the share sheet every time instead of a
                // remembered default.
                open(Intent.createChooser(share, activity.getString(R.string.setting_share)));
                break;
            case 6:
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.setting_how_to)
                        .setMessage(R.string.how_to_text)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                break;
            case 7:
                // Null means no callback for the removal result; flush then writes the cookie
                // store to disk so the clear lasts.
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                Toast.makeText(activity, R.string.cookies_cleared, Toast.LENGTH_SHORT).show();
                break;
            case 8:
                // Only the app's cache directory is passed; clearDirectory decides what it removes
                // inside it.
                Act_Setting.clearDirectory(activity.getCacheDir());
                Toast.makeText(activity, R.string.cache_cleared, Toast.LENGTH_SHORT).show();
                break;
            case 9:
                activity.historyDb.deleteAllHistory();
                Toast.makeText(activity, R.string.history_cleared, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /** Starts an outside app (browser, mail, share sheet); no such app gives a short notice. */
    private void open(Intent intent) {
        try {
            // Turned off before the start so that coming back from the other app shows no app-open
            // ad; this also runs when the start then fails.
            AppOpenManager.getInstance().disableAppResume();
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.no_app_found, Toast.LENGTH_SHORT).show();
        }
    }
}
