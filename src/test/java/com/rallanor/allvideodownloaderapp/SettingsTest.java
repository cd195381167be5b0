/*
 * Checks the settings screen's clear-history and clear-cache rows and the language flow: opening
 * the picker from settings, choosing a language with Done, leaving with Back, and the default
 * shown on first use. The chosen language is read back from the "MyPrefLang" shared preferences
 * under langCode and translatedName. Robolectric records started activities instead of launching
 * them, so each one is taken from the application's shadow and built by hand with the recorded
 * intent.
 */
package com.rallanor.allvideodownloaderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Sec_Language;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Setting;
import com.rallanor.allvideodownloaderapp.databasess.DB_Helper_History;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The settings screen's rows and changing the language from there. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences langPrefs() {
        return app.getSharedPreferences("MyPrefLang", Context.MODE_PRIVATE);
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the language list from the settings row, as the user does. */
    private Act_Sec_Language openLanguageList() {
        Act_Sec_Language.selectedLangCode = null; // a fresh process: nothing picked yet
        Act_Setting settings = Robolectric.buildActivity(Act_Setting.class).setup().get();
        settings.findViewById(R.id.lan).performClick();
        Intent open = nextStarted();
        assertEquals(Act_Sec_Language.class.getName(), open.getComponent().getClassName());
        assertEquals(11, open.getIntExtra("m", 0));
        return Robolectric.buildActivity(Act_Sec_Language.class, open).setup().get();
    }

    /** Position of a language code in the picker's list. */
    private static int positionOf(Act_Sec_Language picker, String code) {
        // A linear search of the adapter's list by getKeyname; -1 when the code is missing, which
        // makes tapRow fail.
        for (int i = 0; i < picker.languageAdapter.languages.size(); i++) {
            if (picker.languageAdapter.languages.get(i).getKeyname().equals(code)) return i;
        }
        return -1;
    }

    private static void tapRow(Act_Sec_Language picker, String code) {
        RecyclerView list = picker.languageList;
        int position = positionOf(picker, code);
        // Scrolling and then measuring and laying out the list at 1080x1920 makes the RecyclerView
        // bind a view holder for that position; without a layout pass,
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void clearRowsEmptyHistoryTableAndCacheFolder() throws IOException {
        DB_Helper_History history = new DB_Helper_History(app);
        // Two rows, so an empty table afterwards shows that every row was cleared.
        history.addHistory("https://example.org/a");
        history.addHistory("https://example.org/b");
        Act_Setting settings = Robolectric.buildActivity(Act_Setting.class).setup().get();
        settings.findViewById(R.id.clearhistory).performClick();
        // A new helper reads the table again instead of reusing the first instance.
        assertTrue(new DB_Helper_History(app).getAllHistoryItems().isEmpty());
        assertEquals(app.getString(R.string.history_cleared), ShadowToast.getTextOfLatestToast());

        // Image loaders keep their caches in sub-folders.
        File thumbs = new File(app.getCacheDir(), "thumbs");
        thumbs.mkdirs();
        Files.write(new File(thumbs, "a.jpg").toPath(), new byte[]{1});
        // One file sits in a sub-folder and one at the top; a count of 0 afterwards means the
        // sub-folder itself is gone too.
        Files.write(new File(app.getCacheDir(), "b.tmp").toPath(), new byte[]{1});
        settings.findViewById(R.id.clearcache).performClick();
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals(app.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosingLanguageAndDoneSavesItAndSettingsShowIt() {
        Act_Sec_Language picker = openLanguageList();
        tapRow(picker, "fr");
        picker.doneButton.performClick();
        // Done saves both the code and the translated name.
        assertEquals("fr", langPrefs().getString("langCode", null));
        assertEquals("Français", langPrefs().getString("translatedName", null));
        assertTrue(picker.isFinishing());

        // After saving, the picker restarts settings, which then shows the name and applies the
        // locale, here "fr".
        Intent back = nextStarted();
        assertEquals(Act_Setting.class.getName(), back.getComponent().getClassName());
        Act_Setting settings = Robolectric.buildActivity(Act_Setting.class, back).setup().get();
        assertEquals("Français", ((TextView) settings.findViewById(R.id.selected_lang)).getText().toString());
        assertEquals("fr", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void backFromLanguageListKeepsSavedLanguage() {
        // commit() writes synchronously, so the picker reads the saved language when it is built.
        langPrefs().edit().putString("langCode", "es").putString("translatedName", "Española").commit();
        Act_Sec_Language picker = openLanguageList();
        assertEquals("the saved language is marked", positionOf(picker, "es"), picker.languageAdapter.selectedPosition);
        // Tapping "ja" only marks the row; Back must leave the saved "es" entries unchanged.
        tapRow(picker, "ja");
        picker.backButton.performClick();
        assertEquals("es", langPrefs().getString("langCode", null));
        assertEquals("Española", langPrefs().getString("translatedName", null));
        assertEquals(Act_Setting.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void firstUseListMarksEnglishWithoutSavingAnything() {
        Act_Sec_Language picker = openLanguageList();
        // With nothing saved, English is marked, and the marking alone writes no langCode.
        assertEquals(positionOf(picker, "en"), picker.languageAdapter.selectedPosition);
        assertFalse(langPrefs().contains("langCode"));
    }
}
