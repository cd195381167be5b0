package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;
import com.rallanor.allvideodownloaderapp.Model.LocalForLang;
import com.talroza.apero.languageopen.language.LFOActivity;

/**
 * Launcher. The first open goes through the language flow (LFOActivity, then onboarding and
 * the permission gate); once the onboarding is done, later opens go straight to Act_Main. The
 * starting intent's action, data and extras (SELECTED_FRAGMENT from the lock-screen card, the
 * push "key"/"value", a shared link) are passed on to Act_Main.
 */
public class Splash_Activity extends BaseActivity {
    public static final String PREFS = "AppStart";
    public static final String KEY_ONBOARDING_DONE = "onboarding_done";

    /** Called at the end of the onboarding: later opens skip the first-open screens. */
    public static void markOnboardingDone(Context context) {
        context.getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(KEY_ONBOARDING_DONE, true).apply();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalForLang.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        // A missing key reads as false, so a fresh install or cleared data goes through the
        // language flow.
        if (prefs.getBoolean(KEY_ONBOARDING_DONE, false)) {
            Intent start = getIntent();
            Intent main = new Intent(this, Act_Main.class);
            // Only share and view intents have their action, data and type forwarded; any other
            // start opens Act_Main with no action.
            if (Intent.ACTION_SEND.equals(start.getAction()) || Intent.ACTION_VIEW.equals(start.getAction())) {
                main.setAction(start.getAction());
                main.setDataAndType(start.getData(), start.getType());
            }
            // Skipped when the starting intent has no extras, so nothing empty is copied.
            if (start.getExtras() != null) {
                main.putExtras(start.getExtras());
            }
            startActivity(main);
        } else {
            startActivity(new Intent(this, LFOActivity.class));
        }
        // Finished in both branches, so Back never returns to the splash.
        finish();
    }
}
