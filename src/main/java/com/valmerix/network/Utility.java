package com.valmerix.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.valmerix.customDialog.ProgressFlower;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers for the survey upload: device id, network check, date and progress dialog.
 */
public class Utility {

    /**
     * The device's ANDROID_ID. It may be null where no id has been set.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * true when there is an active network and it is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Today's date as yyyy-MM-dd, e.g. "2024-03-05". Locale.US keeps the digits Latin whatever
     * language the app is in.
     */
    public static String getDate(Context context) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Returns the dialog without showing it; callers call show() when the upload starts.
     */
    public static ProgressFlower showProgressDialog(Context context) {
        return new ProgressFlower(context);
    }
}
