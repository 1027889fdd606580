/*
 * Stores and reads information sheet strings in the "your_prefs" SharedPreferences file, the same
 * file PreferenceHelper uses, so keys from both classes must not collide. Both getters run the
 * same lookup, the caller's key decides the value, and a missing key yields an empty string.
 */
package com.valmerix.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class for storing/retrieving the data from Shared Preference
 */
public class InformationHelper {


    private static SharedPreferences sp;

    // shared preference functions
    public static void storeValueInPreference(Context context, String key, String value) {
        // commit writes synchronously and replaces any earlier value under the same key.
        sp = context.getSharedPreferences("your_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private static String getValueFromPreference(Context context, String key) {
        sp = context.getSharedPreferences("your_prefs", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }


    public static String getInformationSheetInfo(Context context, String key) {
        return getValueFromPreference(context, key);
    }

    public static String getInformationSheetFocal(Context context, String key) {
        return getValueFromPreference(context, key);
    }
}
