package com.rallanor.allvideodownloaderapp.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the language chosen in the language screen ("MyPrefLang" / "langCode") to a context.
 * Every screen wraps its base context with it in attachBaseContext.
 */
public class LocalForLang {

    public static Context onAttach(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyPrefLang", Context.MODE_PRIVATE);
        // With no saved choice, English is used.
        String langCode = prefs.getString("langCode", "en");
        Locale locale = new Locale(langCode);
        // Also changes the process-wide default locale, which affects formatting outside this
        // context.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Returns a new context; the passed context's own resources keep their old configuration.
        return context.createConfigurationContext(configuration);
    }
}
