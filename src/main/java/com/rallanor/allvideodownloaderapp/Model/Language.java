/*
 * Value holder for one selectable language entry: a display name, a translated name, a key string,
 * an image resource id and a selection flag.
 */
package com.rallanor.allvideodownloaderapp.Model;

public class Language {
    /**
     * Starts false and the constructor does not set it, so newly built entries are all unselected
     * until setLangSelect is called.
     */
    private boolean langSelect = false;
    private String languageName;
    private String translatedName;
    private String keyname;
    /**
     * An Android resource id kept as an int; the class only stores it and never resolves it.
     */
    private int imageResourceId;


    public Language(String mLanguageName, String mTranslatedName, String mKeyname, int imageId) {
        languageName = mLanguageName;
        translatedName = mTranslatedName;
        keyname = mKeyname;
        imageResourceId = imageId;

    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getKeyname() {
        return keyname;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public boolean isLangSelect() {
        return langSelect;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public void setLangSelect(boolean langSelect) {
        this.langSelect = langSelect;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setTranslatedName(String translatedName) {
        this.translatedName = translatedName;
    }
}
