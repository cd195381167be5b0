package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Bordering;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Sec_Language;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Setting;
import com.rallanor.allvideodownloaderapp.Model.Language;

/**
 * Buttons of the language picker. Kind 0: back. Kind 1: Done saves the selected language
 * (prefs "MyPrefLang": langCode, translatedName) and goes on to the settings (opened from
 * there, extra m == 11) or to the onboarding.
 */
public class LanguageButtonListener implements View.OnClickListener {
    private final Act_Sec_Language activity;
    private final int kind;

    public LanguageButtonListener(Act_Sec_Language activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.onBackPressed();
            return;
        }
        LanguageAdapter adapter = activity.languageAdapter;
        // With no selection nothing is saved, but the screen still moves on.
        if (adapter.selectedPosition >= 0) {
            Language language = adapter.languages.get(adapter.selectedPosition);
            // apply writes to disk in the background; the in-memory prefs change at once, so the
            // next screen already reads the new language.
            activity.getSharedPreferences("MyPrefLang", Context.MODE_PRIVATE).edit()
                    .putString("langCode", language.getKeyname())
                    .putString("translatedName", language.getTranslatedName())
                    .apply();
        }
        // The value 11 marks an opening from the settings; any other value leads to the
        // onboarding.
        Class<?> next = activity.openedFrom == 11 ? Act_Setting.class : Act_Bordering.class;
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }
}
