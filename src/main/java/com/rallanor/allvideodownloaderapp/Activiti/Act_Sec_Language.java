/*
 * Lets the user pick the app language from a fixed list of twenty entries. The starting code comes
 * from the "langCode" preference, or from the current configuration's locale when that is blank.
 * The entry with that code is flagged selected, with English as the fallback. The entry matching
 * the device language is moved to the top. The adapter's selected position is then located in the
 * reordered list. Back and Done go to LanguageButtonListener with codes 0 and 1, and the extra "m"
 * decides where back navigation leads.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.control.admob.AppOpenManager;
import com.rallanor.allvideodownloaderapp.MainApplication;
import com.rallanor.allvideodownloaderapp.Model.Language;
import com.rallanor.allvideodownloaderapp.Model.LocalForLang;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.BottomMarginDecoration;
import com.rallanor.allvideodownloaderapp.LanguageButtonListener;
import com.rallanor.allvideodownloaderapp.LanguageAdapter;
import androidx.core.content.ContextCompat;
import com.rallanor.allvideodownloaderapp.Analytics;
import com.rallanor.allvideodownloaderapp.AppConfig;
import com.rallanor.allvideodownloaderapp.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

public class Act_Sec_Language extends BaseActivity {
    public RecyclerView languageList;
    public LanguageAdapter languageAdapter;
    /**
     * Static, so the value set in onCreate outlives this instance and can be read without holding
     * the activity.
     */
    public static String selectedLangCode;
    /**
     * Read from the extra "m". The value 11 shows the back arrow, enlarges the title and makes
     * back return to Act_Setting; any other value, including the default 0, returns to
     * Act_Bordering.
     */
    public int openedFrom;
    public ImageView backButton;
    public LinearLayout doneButton;
    public TextView langText;
    public String langCode = "";
    public SharedPreferences prefs;


    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalForLang.onAttach(newBase));
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Enable app resume ads
        if (AppConfig.appOpenEnabled) {
            AppOpenManager.getInstance().enableAppResume();
        } else {
            AppOpenManager.getInstance().disableAppResume();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The target depends only on openedFrom. For example, an intent carrying "m" = 11 lands on
        // Act_Setting, and one without the extra lands on Act_Bordering.
        if (openedFrom == 11) {
            startActivity(new Intent(this, Act_Setting.class));
        } else {
            startActivity(new Intent(this, Act_Bordering.class));
        }

        Analytics.logEvent(MainApplication.analytics, "Language_Act_onBackPressed");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_language);
        AppConfig.applyWindowFlags(getWindow());
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.bg));


        // This is the same "MyPrefLang" file Act_Setting reads for "translatedName".
        prefs = getSharedPreferences("MyPrefLang", MODE_PRIVATE);
        backButton = findViewById(R.id.back);
        langText = findViewById(R.id.lang);
        doneButton = findViewById(R.id.done);
        languageList = findViewById(R.id.down_recycler);
        openedFrom = getIntent().getIntExtra("m", 0);
        getIntent().getBooleanExtra("check", false);


        if (openedFrom == 11) {
            backButton.setVisibility(View.VISIBLE);
            langText.setTextSize(22);
        } else backButton.setVisibility(View.GONE);


        langCode = prefs.getString("langCode", null);
        String systemLang = Locale.getDefault().getLanguage();

        // If the configuration lookup throws, langCode keeps its null or blank value. The
        // selection loop below is then skipped and English becomes the selected entry.
        if (langCode == null || langCode.trim().isEmpty()) {
            try {
                langCode = getResources().getConfiguration().locale.getLanguage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        backButton.setOnClickListener(new LanguageButtonListener(this, 0));

        // Initialize bottom margin decoration
        int bottomMarginPx = getResources().getDimensionPixelSize(R.dimen.bottom_margin);
        // The decoration takes its spacing in pixels, so the dimension is resolved for the screen
        // density first.
        BottomMarginDecoration bottomMarginDecoration = new BottomMarginDecoration(bottomMarginPx);
        languageList.addItemDecoration(bottomMarginDecoration);

        ArrayList<Language> languages = new ArrayList<>();
        languages.add(new Language("English", "English", "en", R.drawable.a_flag_uk));
        languages.add(new Language("Hindi", "हिन्दी", "hi", R.drawable.a_flag_india));
        languages.add(new Language("Arabic", "عربي", "ar", R.drawable.a_flag_ara));
        languages.add(new Language("Indonesia", "Indonesia", "in", R.drawable.a_flag_indo));
        languages.add(new Language("Portuguese", "Português", "pt", R.drawable.a_flag_portual));
        languages.add(new Language("Filipino", "Filipino", "fil", R.drawable.a_flag_filipino));
        languages.add(new Language("Spanish", "Española", "es", R.drawable.a_flag_spain));
        languages.add(new Language("Japanese", "日本", "ja", R.drawable.a_flag_jp));
        languages.add(new Language("French", "Français", "fr", R.drawable.a_flag_fr));
        languages.add(new Language("German", "Deutsch", "de", R.drawable.a_flag_de));
        languages.add(new Language("Russian", "Русский", "ru", R.drawable.a_flag_ru));
        languages.add(new Language("Mandarin", "普通话", "zh", R.drawable.a_flag_china));
        languages.add(new Language("Bengali", "বাংলা", "bn", R.drawable.a_flag_india));
        languages.add(new Language("Marathi", "मराठी", "mr", R.drawable.a_flag_india));
        languages.add(new Language("Telugu", "తెలుగు", "te", R.drawable.a_flag_india));
        languages.add(new Language("Tamil", "தமிழ்", "ta", R.drawable.a_flag_india));
        languages.add(new Language("Urdu", "اردو", "ur", R.drawable.a_flag_india));
        languages.add(new Language("Kannada", "ಕನ್ನಡ", "kn", R.drawable.a_flag_india));
        languages.add(new Language("Odia", "\u0b13\u0b21\u0b3f\u0b06", "or", R.drawable.a_flag_india));
        languages.add(new Language("Malayalam", "മലയാളം", "ml", R.drawable.a_flag_india));

        Language selectedLanguage = null;
        boolean found = false;

        // Two different codes are tested in one pass. langCode sets the selected flag, and the
        // device language (systemLang) picks the entry that moves to the top.
        if (langCode != null && !langCode.trim().isEmpty()) {
            for (Language lang : languages) {
                if (langCode.equals(lang.getKeyname())) {
                    lang.setLangSelect(true);
                    found = true;
                } else {
                    lang.setLangSelect(false);
                }

                if (systemLang != null && !systemLang.trim().isEmpty() && systemLang.equals(lang.getKeyname())) {
                    selectedLanguage = lang;
                }
            }
        }

        // Without a match, English is both flagged and chosen for the top, overriding any
        // device-language pick. For example, saved "xx" with device "hi" puts English first.
        if (!found) {
            for (Language lang : languages) {
                if (lang.getKeyname().equals("en")) {
                    lang.setLangSelect(true);
                    selectedLanguage = lang;
                    break;
                }
            }
        }

        // Move the matched language to the top of the list
        if (selectedLanguage != null) {
            // Removing and re-inserting at index 0 shifts every earlier entry down by one. For
            // example, with saved "fr" and device "hi", Hindi moves from index 1 to index 0.
            languages.remove(selectedLanguage);
            languages.add(0, selectedLanguage);
        }

        // Create and set up the adapter
        languageAdapter = new LanguageAdapter(this, languages);

        // Default language code when none is set yet
        // Start from the saved (or device) language; only Done saves a choice
        selectedLangCode = langCode;
        // The search runs on the reordered list, so selPos matches what the adapter shows. It
        // stays -1 when no key equals the code, for example when langCode is null or an unlisted
        // code.
        String mutableLangCode = selectedLangCode;
        int selPos = -1;
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getKeyname().equals(mutableLangCode)) {
                selPos = i;
                break;
            }
        }
        languageAdapter.selectedPosition = selPos;
        languageAdapter.notifyDataSetChanged();


        languageList.setAdapter(languageAdapter);
        languageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        doneButton.setOnClickListener(new LanguageButtonListener(this, 1));

        // Analytics log for onCreate event
        Analytics.logEvent(MainApplication.analytics, "Language_Act_onCreate");
    }
}
