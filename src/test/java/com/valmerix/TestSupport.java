package com.valmerix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.activitySurvivorsSupport.PLLLActivity;
import com.valmerix.backend.BackendStandIn;
import com.valmerix.helper.Constant;
import com.valmerix.helper.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the app's state before a job, clicks and what they start. */
public final class TestSupport {

    /** The record file of the backend stand-in that backend() started last. */
    private static Path records;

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
        records = Files.createTempFile("backend", ".jsonl");
        BackendStandIn server = BackendStandIn.start(0, records);
        System.setProperty("valmerix.base_url", "http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /** The lines the last started backend stand-in stored, one record a line. */
    public static List<String> records() {
        try {
            return records == null || !Files.exists(records) ? Collections.emptyList() : Files.readAllLines(records);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Idles until the check holds (a reply from another thread has arrived), for up to about 5 s. */
    public static void waitFor(BooleanSupplier check) {
        for (int i = 0; i < 100; i++) {
            idle();
            if (check.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("Still not so after 5 s of waiting");
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** How many rows the list's adapter holds. */
    public static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Scrolls the list to the row and taps it. */
    public static void tapRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The language sheet the last click opened, laid out so that its rows exist. */
    public static RecyclerView languageSheet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView rows = dialog.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows;
    }

    public static void pick(RecyclerView rows, int position) {
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** How far the screen's content is slid aside for the side menu. */
    public static float slide(Activity activity) {
        return ((View) activity.findViewById(R.id.coordinatorLayout).getParent()).getTranslationX();
    }

    /** The fragment a screen shows in the given container. */
    public static Fragment fragment(AppCompatActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The intent opens the Prepare / Look / Listen / Link screen at the given title and position. */
    public static void assertPlll(Intent intent, String title, String position) {
        assertEquals(PLLLActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra(Constant.KEY_TITLE));
        assertEquals(position, intent.getStringExtra(Constant.KEY_TITLE_POSITION));
    }
}
