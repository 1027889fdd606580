package com.valmerix;

import android.app.Application;
import android.content.Context;

/**
 * Application class named in the manifest. It keeps the application context for the helpers that
 * have no screen context of their own.
 */
public class ValmeRixApp extends Application {

    /**
     * Set in onCreate, before any activity starts, so it is null only before the app is created.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
