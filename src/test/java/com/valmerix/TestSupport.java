package com.valmerix;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.valmerix.backend.BackendStandIn;
import com.valmerix.helper.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the app's state before a job, clicks and what they start. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Saves a language and a survey status as the language sheet and the survey would. */
    public static void savedState(String language, String surveyStatus) {
        PreferenceHelper.setLanguage(RuntimeEnvironment.getApplication(), language);
        PreferenceHelper.setSurveyStatus(RuntimeEnvironment.getApplication(), surveyStatus);
    }

    public static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        idle();
        return controller.get();
    }

    /** Runs what the main looper has queued, animations and posted replies included. */
    public static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /** The next activity that the given one started, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity that the given intent names, as the system would. */
    public static Activity follow(Intent intent) {
        Activity activity = Robolectric.buildActivity(shadowOf(intent).getIntentClass().asSubclass(Activity.class), intent)
                .setup().get();
        idle();
        return activity;
    }

    /** Starts the backend stand-in on a free loopback port and points the app at it. */
    public static BackendStandIn backend() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        BackendStandIn server = BackendStandIn.start(0, Files.createTempFile("backend", ".jsonl"));
        System.setProperty("valmerix.base_url", "http://127.0.0.1:" + server.port() + "/");
        return server;
    }
}
