/*
 * Stores and reads bookmark values, both booleans and strings, in one private SharedPreferences
 * file named "Bookmark". Each method reopens that file through the Context it is given and
 * overwrites the static field sp, so no setup call is needed and the methods can be called in any
 * order.
 */
package com.valmerix.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class BookmarkHelper {

    public static enum BookmarkValue{
         KeyMessages,
         DecisionTree,
        PSEA,
        SurvivorPerspective,
        Prepare,
         Look_Do,
        LookStepByStep,
        Look_Step1,
        Look_Step2,
        Look_Step3,
        Look_Step4,
        Listen_Do,Listen_StepByStep,
       Link_Do,Link_StepByStep,
        Link_Step1,Link_Step2,Link_Step3,Link_Step4,
        Supporting_Key,Supporting_Do,Supporting_Reference,
        Faqs,Background,UserGuide,InformationSheet
    }

    //All Bookmarks are maintained through this helper class

    private static SharedPreferences sp;

    /**
     * commit() writes synchronously and blocks the calling thread until the write finishes.
     */
    public static void storeValueInPreference(Context context, String key, boolean value){
        sp = context.getSharedPreferences("Bookmark",  context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    private static boolean getValueFromPreference(Context context, String key){
        sp = context.getSharedPreferences("Bookmark",  context.MODE_PRIVATE);
        // A key that was never stored reads as false. A key that holds a string written by
        // storeValueInBookMark makes getBoolean throw ClassCastException, so boolean and string
        // bookmarks need different keys.
        return sp.getBoolean(key, false);
    }

    public static boolean getBookMarkKey(Context context, String key){
        return getValueFromPreference(context, key);

    }

    public static void storeValueInBookMark(Context context, String key, String value){
        sp = context.getSharedPreferences("Bookmark",  context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.commit();
    }

    private String getValueFromBookMark(Context context, String key){
        sp = context.getSharedPreferences("Bookmark",  context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * Unlike the other accessors this is an instance method, so a caller needs a BookmarkHelper
     * object to use it. A missing key returns an empty string.
     */
    public String getBookMarkInfo(Context context, String key){
        return getValueFromBookMark(context, key);

    }

}
