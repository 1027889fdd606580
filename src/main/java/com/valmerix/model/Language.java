package com.valmerix.model;

/**
 * This class will contain the language name
 * displayed on the language selection sheet
 */
public class Language {
    private String languageName;

    public Language(String languageName) {
        this.languageName = languageName;
    }

    public String getLanguageName() {
        return languageName;
    }
}
