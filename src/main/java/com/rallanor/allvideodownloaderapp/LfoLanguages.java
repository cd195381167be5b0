package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Languages of the LFO flow and the one chosen there. They are the app's own 20 languages (the
 * same codes, names and flags as Act_Sec_Language); the nine Indian languages, which share one
 * flag, sit in a group that opens the LFO group screens. The choice is saved where the app
 * reads its language: prefs "MyPrefLang", keys "langCode" and "translatedName".
 */
public final class LfoLanguages {
    /** Language chosen so far in the LFO screens; null until the user picks one. */
    public static LanguageModel chosen;
    private static List<LanguageModel> topLevel;

    /** The first LFO list: single languages plus the group of Indian languages. */
    public static synchronized List<LanguageModel> topLevel() {
        // Built once, on the first call; synchronized so that two threads cannot build two lists.
        if (topLevel == null) {
            // All nine share the India flag, as does the group row that holds them.
            List<GroupItem> indian = new ArrayList<>();
            indian.add(new GroupItem("hi", "Hindi", "हिन्दी", R.drawable.a_flag_india));
            indian.add(new GroupItem("bn", "Bengali", "বাংলা", R.drawable.a_flag_india));
            indian.add(new GroupItem("mr", "Marathi", "मराठी", R.drawable.a_flag_india));
            indian.add(new GroupItem("te", "Telugu", "తెలుగు", R.drawable.a_flag_india));
            indian.add(new GroupItem("ta", "Tamil", "தமிழ்", R.drawable.a_flag_india));
            indian.add(new GroupItem("ur", "Urdu", "اردو", R.drawable.a_flag_india));
            indian.add(new GroupItem("kn", "Kannada", "ಕನ್ನಡ", R.drawable.a_flag_india));
            indian.add(new GroupItem("or", "Odia", "\u0b13\u0b21\u0b3f\u0b06", R.drawable.a_flag_india));
            indian.add(new GroupItem("ml", "Malayalam", "മലയാളം", R.drawable.a_flag_india));
            List<LanguageModel> list = new ArrayList<>();
            list.add(new LanguageModel("en", "English", "English", R.drawable.a_flag_uk, null));
            list.add(new LanguageModel("india", "Indian languages", "भारतीय भाषाएँ", R.drawable.a_flag_india, indian));
            list.add(new LanguageModel("ar", "Arabic", "عربي", R.drawable.a_flag_ara, null));
            list.add(new LanguageModel("in", "Indonesia", "Indonesia", R.drawable.a_flag_indo, null));
            list.add(new LanguageModel("pt", "Portuguese", "Português", R.drawable.a_flag_portual, null));
            list.add(new LanguageModel("fil", "Filipino", "Filipino", R.drawable.a_flag_filipino, null));
            list.add(new LanguageModel("es", "Spanish", "Española", R.drawable.a_flag_spain, null));
            list.add(new LanguageModel("ja", "Japanese", "日本", R.drawable.a_flag_jp, null));
            list.add(new LanguageModel("fr", "French", "Français", R.drawable.a_flag_fr, null));
            list.add(new LanguageModel("de", "German", "Deutsch", R.drawable.a_flag_de, null));
            list.add(new LanguageModel("ru", "Russian", "Русский", R.drawable.a_flag_ru, null));
            list.add(new LanguageModel("zh", "Mandarin", "普通话", R.drawable.a_flag_china, null));
            // Assigned only once complete, so no caller can see a list that is only partly filled.
            topLevel = list;
        }
        // The same list comes back every time, so a change made by one caller is seen by all.
        return topLevel;
    }

    /** Saves the chosen language for the app; nothing is written while none was chosen. */
    public static void saveChosen(Context context) {
        // Read once, so a change to chosen in the meantime cannot split the null check from the
        // writes.
        LanguageModel language = chosen;
        // Leaving without a pick keeps whatever language was saved before.
        if (language == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("MyPrefLang", Context.MODE_PRIVATE).edit();
        editor.putString("langCode", language.code);
        // The native name goes under translatedName, the key LanguageButtonListener also uses for
        // it.
        editor.putString("translatedName", language.nativeName);
        editor.apply();
    }
}
