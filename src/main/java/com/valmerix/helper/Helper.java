/*
 * Collects static utilities for the content screens. It reads the per-language book and survey
 * JSON from assets, maps JSON text onto a ResultEntity with Gson, and keeps survivor strings in
 * SharedPreferences. It also resolves drawables by name, opens a mail chooser, writes bookmarks
 * through DatabaseManager and logs Firebase Analytics events. Both asset readers build their file
 * name from PreferenceHelper.getSelectedLanguage, so the language should be stored before they
 * run. The preference store and read methods open whatever file the caller names, and each of them
 * reassigns the static sp field.
 */
package com.valmerix.helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import com.valmerix.ValmeRixApp;
import com.valmerix.R;
import com.valmerix.database.DatabaseManager;
import com.valmerix.model.ResultEntity;
import com.valmerix.model.Topic;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Helper class for storing/retrieving the data from Shared Preference
 */
public class Helper {
    /**
     * The constant names double as SharedPreferences keys: clearPreferenceData removes exactly
     * these three names, so a survivor value stored under any other key is kept after a clear.
     */
    public enum survivor {
        type, position, subposition
    }

    public enum pdfFileName {
        GBV_Background_HighRes, GBV_PocketGuide_HighRes, GBV_UserGuide
    }

    /**
     * Reassigned on every store or read to the preference file the caller named, so it holds only
     * the most recently opened file; no method reads it across calls.
     */
    private static SharedPreferences sp;

    // Function to read text file and return string in it
    public static String readTextFile(Context context) {
        // Lines are appended with no separator, so the result is the asset text with its line
        // breaks dropped; JSON still parses because raw line breaks may only appear as whitespace
        // between tokens.
        StringBuilder returnString = new StringBuilder();
        try {
            // With language "fr" this opens book_fr.json; unlike readSurveyFile there is no
            // fallback, so a missing asset throws IOException, which is caught, and an empty
            // string is returned.
            BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("book_" + PreferenceHelper.getSelectedLanguage(context) + ".json")));
            String line = in.readLine();

            while (line != null) {
                returnString.append(line);
                line = in.readLine();
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If reading fails partway, the lines read before the failure are returned, so callers can
        // receive partial or empty text.
        return returnString.toString();
    }


    public static String readSurveyFile(Context context) {
        StringBuilder returnString = new StringBuilder();
        try {
            BufferedReader in;
            String fileName = "survey_" + PreferenceHelper.getSelectedLanguage(context) + ".json";
            // The asset root is listed to check for the language file before opening it; if for
            // example survey_de.json is absent, survey_en.json is read instead, so a missing
            // translation still yields content.
            String[] files = getContext().getAssets().list("");
            if (Arrays.asList(files).contains(fileName)) {
                in = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
            } else {
                in = new BufferedReader(new InputStreamReader(context.getAssets().open("survey_en.json")));
            }

            String line = in.readLine();

            while (line != null) {
                returnString.append(line);
                line = in.readLine();
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnString.toString();
    }


    public static ResultEntity parseJson(String str) {
        ResultEntity entity = null;
        try {

            // Building a JSONObject first makes malformed text throw here; any exception,
            // including a Gson mapping error, is swallowed and null is returned, so callers must
            // check for null.
            JSONObject json = new JSONObject(str);
            Gson gson = new Gson();
            entity = gson.fromJson(json.toString(), ResultEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return entity;
    }

    public static Class<?> getClassName(Context context, String className) {
        Class<?> activityClass = null;
        try {
            // Expects a fully qualified name; when no such class exists the exception is ignored
            // and null is returned.
            activityClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
        }
        return activityClass;
    }

    // shared preference functions
    public static void storeValueInPreference(Context context, String preferenceName, String key, String value) {
        sp = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is ignored here.
        editor.commit();
    }

    private static String getValueFromPreference(Context context, String preferenceName, String key) {
        sp = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // A missing key yields an empty string rather than null.
        return sp.getString(key, "");
    }

    /**
     * The three survivor getters run the same lookup; only the key the caller passes decides which
     * value comes back.
     */
    public static String getSurvivorType(Context context, String preferenceName, String key) {
        return getValueFromPreference(context, preferenceName, key);
    }

    public static String getSurvivorPosition(Context context, String preferenceName, String key) {
        return getValueFromPreference(context, preferenceName, key);
    }

    public static String getSurvivorSubPosition(Context context, String preferenceName, String key) {
        return getValueFromPreference(context, preferenceName, key);
    }

    public static void clearPreferenceData(Context context, String preferenceName) {
        SharedPreferences prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // Each removal is committed on its own, so this makes three separate writes; other keys in
        // the same file are left untouched.
        prefs.edit().remove(survivor.type.name()).commit();
        prefs.edit().remove(survivor.position.name()).commit();
        prefs.edit().remove(survivor.subposition.name()).commit();
    }

    public static Drawable getDrawable(Context context, String resName) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
        // Resources.NotFoundException.
        final int resourceId = resources.getIdentifier(resName, "drawable", context.getPackageName());
        // API 21 and later use the theme-aware overload, so theme attributes inside the drawable
        // resolve against the context's theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resources.getDrawable(resourceId, context.getTheme());
        } else {
            return resources.getDrawable(resourceId);
        }
    }

    public static void sendMail(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The mailto URI leaves subject and body empty and fills only the recipient; the chooser
        // lets the user pick among apps that handle ACTION_VIEW for it.
        intent.setData(Uri.parse("mailto:?subject=&body=&to=feedback@mail.example"));
        context.startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    /**
     * Writes a bookmark through DatabaseManager. subTopicId is kept in the topic's status field.
     */
    public static void storeDataInDatabase(Context context, String topicId, String topicName, String subTopicId) {
        // A fresh DatabaseManager is created on every call, and the Topic carries only the id, the
        // name and the sub-topic id.
        DatabaseManager manager = new DatabaseManager(context);
        Topic topic = new Topic();
        topic.setTopicId(topicId);
        topic.setTopicName(topicName);
        topic.setStatus(subTopicId);
        manager.saveTopicForBookmark(topic);
    }

    public static void removeDataFromDatabase(Context context, String topicId) {
        DatabaseManager manager = new DatabaseManager(context);
        manager.removeTopicForBookmark(topicId);
    }

    /**
     * Swaps the view's background, not its image source, so any src drawable set on the view is
     * left as it is.
     */
    public static void setBookMarkIcon(ImageView imgBookmark, boolean bSet) {
        if (bSet)
            imgBookmark.setBackgroundResource(R.drawable.icon_bookmarked);
        else imgBookmark.setBackgroundResource(R.drawable.icon_bookmark);
    }

    private static Context getContext() {
        // Application-wide context; readSurveyFile uses it to list assets regardless of which
        // context the caller passes.
        return ValmeRixApp.getContext();
    }

    private static String getString(int resId) {
        return ValmeRixApp.getContext().getString(resId);
    }

    // Firebase Analytics
    public static void setScreenName(final FirebaseAnalytics firebaseAnalytics, final String screenName) {
        Bundle bundle = new Bundle();
        // The same string is logged as both screen name and screen class, so screen views are
        // grouped by this one value.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public static void setLanguageEvent(FirebaseAnalytics firebaseAnalytics, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("language", name);
        // The custom events below each carry a single string parameter; reports must match these
        // event and parameter names exactly.
        firebaseAnalytics.logEvent("language_selected",bundle);
    }

    public static void setEventClicksOnDecisionTree(FirebaseAnalytics firebaseAnalytics, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,name);
        firebaseAnalytics.logEvent("clicks_on_decision_tree",bundle);
    }

    public static void setEventINeedHelpNow(FirebaseAnalytics firebaseAnalytics) {
        Bundle bundle = new Bundle();
        // The item name is fixed text, so this event takes no argument besides the analytics
        // instance.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,"I need help now");
        firebaseAnalytics.logEvent("i_need_help_now",bundle);
    }

    public static void setEventFavorite(FirebaseAnalytics firebaseAnalytics, String name) {
        Bundle bundle = new Bundle();
        // Favorites put the name under SCREEN_NAME, whereas the download and info sheet events use
        // ITEM_NAME.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, name);
        firebaseAnalytics.logEvent("favorites",bundle);
    }

    public static void setEventDownload(FirebaseAnalytics firebaseAnalytics, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        firebaseAnalytics.logEvent("download",bundle);
    }

    public static void setEventInfoSheet(FirebaseAnalytics firebaseAnalytics, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        firebaseAnalytics.logEvent("info_sheet",bundle);
    }
}
