/*
 * Keeps the selected language and survey status as strings in the "your_prefs" file, keyed by the
 * keyValue constant names. The stored language code is what Helper's asset readers insert into
 * file names, so setLanguage should run before content is loaded. Reads return an empty string
 * when nothing is stored.
 */
package com.valmerix.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class for storing/retrieving the data from Shared Preference
 */
public class PreferenceHelper {

    /**
     * The constant names are the literal preference keys, so renaming a constant orphans values
     * stored under the old name.
     */
    public enum keyValue {
        selectedLanguage, surveyStatus
    }

    private static SharedPreferences sp;

    // shared preference functions
    private static void storeValueInPreference(Context context, String key, String value) {
        sp = context.getSharedPreferences("your_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private static String getValueFromPreference(Context context, String key) {
        sp = context.getSharedPreferences("your_prefs", Context.MODE_PRIVATE);
        // A missing key yields an empty string rather than null.
        return sp.getString(key, "");
    }

    public static String getSelectedLanguage(Context context) {
        return getValueFromPreference(context, keyValue.selectedLanguage.name());
    }

    public static void clearPreferenceData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("your_prefs", Context.MODE_PRIVATE);
        // Removes only the language; the survey status stays stored.
        prefs.edit().remove(keyValue.selectedLanguage.name()).commit();
    }

    public static void setLanguage(Context context, String key) {
        storeValueInPreference(context, keyValue.selectedLanguage.name(), key);
    }

    public static String getSurveyStatus(Context context) {
        return getValueFromPreference(context, keyValue.surveyStatus.name());
    }

    public static void setSurveyStatus(Context context, String value) {
        storeValueInPreference(context, keyValue.surveyStatus.name(), value);
    }
}
