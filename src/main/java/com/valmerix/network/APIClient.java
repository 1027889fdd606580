package com.valmerix.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the backend. The base URL is Constants.BASE_URL unless the system property
 * "valmerix.base_url" names another one (it must end with "/"), e.g. a server on this machine for
 * runs and tests.
 */
public class APIClient {

    private static Retrofit retrofit = null;
    private static String retrofitBaseUrl = null;

    /**
     * Built once per base URL: a changed property gives a new client on the next call. Callbacks
     * are posted to the main thread, as Retrofit does on a device.
     */
    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty("valmerix.base_url", Constants.BASE_URL);
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
