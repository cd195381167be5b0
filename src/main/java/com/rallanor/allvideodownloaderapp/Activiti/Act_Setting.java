/*
 * A settings screen that shows the save directory from Common.getfile_directory, the language name
 * saved under "translatedName", and the installed version name. Nine option rows and the back
 * arrow each get a SettingClickListener, told apart by codes 0 to 9. clearDirectory is a static
 * helper that empties a folder tree depth first. Back navigation always opens Act_Main and closes
 * this screen.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.control.admob.AppOpenManager;
import com.rallanor.allvideodownloaderapp.MainApplication;
import com.rallanor.allvideodownloaderapp.Model.LocalForLang;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.databasess.DB_Helper_History;
import com.rallanor.allvideodownloaderapp.SettingClickListener;
import com.rallanor.allvideodownloaderapp.Analytics;
import com.rallanor.allvideodownloaderapp.AppConfig;
import com.rallanor.allvideodownloaderapp.BaseActivity;
import com.rallanor.allvideodownloaderapp.util.Common;

import java.io.File;

public class Act_Setting extends BaseActivity {


    public TextView selectedLangText, versionText;
    public RelativeLayout languageLayout, clearHistoryLayout, cookieLayout, clearCacheLayout, howToLayout, shareAppLayout, rateUsLayout, feedbackLayout, privacyPolicyLayout;
    public ImageView backButton;
    public DB_Helper_History historyDb;
    /**
     * Set once in onCreate and also shown in the location label.
     */
    public String fileDirectory;

    public static final int NONE = 0;
    /**
     * Stays null if the package lookup fails. TextView.setText then shows an empty label.
     */
    public String versionName;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalForLang.onAttach(newBase));
    }

    /**
     * Deletes everything in dir, a sub-folder's contents before the sub-folder; nothing is done if
     * dir is not a directory. listFiles returns null on an I/O error, in which case nothing is
     * removed. Delete results are not reported to the caller.
     */
    public static void clearDirectory(File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Recursion comes before delete because File.delete cannot remove a non-empty
                    // directory. For a plain file, the recursive call returns at once because
                    // isDirectory is false.
                    clearDirectory(file);
                    if (file.delete()) {
                        file.getName();
                    } else {
                        file.getName();
                    }
                }
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Add analytics logging for onResume
        Analytics.logEvent(
                MainApplication.analytics,
                "Setting_Act_onResume"
        );
        // Enable app resume ads
        if (AppConfig.appOpenEnabled) {
            // Toggled on every resume, the same as on the other two screens.
            AppOpenManager.getInstance().enableAppResume();
        } else {
            AppOpenManager.getInstance().disableAppResume();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Add analytics logging for back press
        MainApplication.analytics.logEvent(new Bundle(), "Setting_Act_onBackPressed");
        startActivity(new Intent(this, Act_Main.class));
        // Unlike the other two screens, this one calls finish explicitly after starting Act_Main,
        // so Act_Setting leaves the back stack.
        Act_Setting.this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting);
        AppConfig.applyWindowFlags(getWindow());


        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // Kept in public fields, like fileDirectory, so code that holds this activity can reach
        // the history database.
        historyDb = new DB_Helper_History(this);
        fileDirectory = Common.getfile_directory(this);
        versionText = findViewById(R.id.versionname);
        backButton = findViewById(R.id.back);
        selectedLangText = findViewById(R.id.selected_lang);
        languageLayout = findViewById(R.id.lan);
        clearHistoryLayout = findViewById(R.id.clearhistory);
        cookieLayout = findViewById(R.id.cookie);
        clearCacheLayout = findViewById(R.id.clearcache);
        howToLayout = findViewById(R.id.howto);
        shareAppLayout = findViewById(R.id.shareapp);
        rateUsLayout = findViewById(R.id.rateus);
        feedbackLayout = findViewById(R.id.feedback);
        privacyPolicyLayout = findViewById(R.id.privacypolicy);
        TextView fileLocation = findViewById(R.id.location);

        // Display file directory path
        fileLocation.setText(fileDirectory);

        // Get preferences for language settings
        SharedPreferences prefs = getSharedPreferences("MyPrefLang", Context.MODE_PRIVATE);
        // Defaults to an empty string, so the label is blank until a value has been stored under
        // that key.
        String translatedName = prefs.getString("translatedName", "");
        selectedLangText.setText(translatedName);
        versionText.setText(versionName);
        // Set up click listeners
        languageLayout.setOnClickListener(new SettingClickListener(this, 1));
        privacyPolicyLayout.setOnClickListener(new SettingClickListener(this, 2));
        feedbackLayout.setOnClickListener(new SettingClickListener(this, 3));
        rateUsLayout.setOnClickListener(new SettingClickListener(this, 4));
        shareAppLayout.setOnClickListener(new SettingClickListener(this, 5));
        howToLayout.setOnClickListener(new SettingClickListener(this, 6));
        cookieLayout.setOnClickListener(new SettingClickListener(this, 7));
        clearCacheLayout.setOnClickListener(new SettingClickListener(this, 8));
        clearHistoryLayout.setOnClickListener(new SettingClickListener(this, 9));
        backButton.setOnClickListener(new SettingClickListener(this, 0));

        // Add analytics logging for creation
        Analytics.logEvent(
                MainApplication.analytics,
                "Setting_Act_onCreate"
        );
    }
}
