/*
 * Walks the survey to step 4 and taps Submit against a BackendStandIn started through TestSupport.
 * It then checks the survey status in PreferenceHelper, the toast, the SURVEY rows and the records
 * BackendStandIn wrote. Navigation and row helpers come from SurveyTest; submit waits for the
 * asynchronous reply before reading where the screen went. A success ends with status "completed"
 * and the drawer's survey item hidden. A refused or failed upload leaves "submitted", and starting
 * MainMenuActivity later sends it.
 */
package com.valmerix.survey;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.valmerix.R;
import com.valmerix.TestSupport;
import com.valmerix.activity.MainMenuActivity;
import com.valmerix.backend.BackendStandIn;
import com.valmerix.database.DatabaseManager;
import com.valmerix.helper.PreferenceHelper;
import com.valmerix.network.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.valmerix.survey.SurveyTest.assertHome;
import static com.valmerix.survey.SurveyTest.box;
import static com.valmerix.survey.SurveyTest.next;
import static com.valmerix.survey.SurveyTest.stored;
import static com.valmerix.survey.SurveyTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: Submit uploads every stored answer; only a "200" reply completes the survey. */
@RunWith(RobolectricTestRunner.class)
public class SurveyUploadTest {

    /**
     * The failed-upload test replaces this server, so tearDown stops whichever one is current.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        TestSupport.savedState("en", "");
        server = TestSupport.backend();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared after every test so no later test finds a value left in valmerix.base_url.
        System.clearProperty("valmerix.base_url");
    }

    @Test
    public void submitSendsEveryAnswerAndCompletesTheSurvey() {
        Activity one = SurveyTest.stepOne();
        // Step 1 gets the only answer before step 4: position 1 of the question at position 1. It
        // is sent below as question 2, option 2.
        tap(one, 1, 1);
        Activity four = next(next(next(one, R.id.tvNext, QuestionTwoActivity.class),
                R.id.tvNext, QuestionThreeActivity.class), R.id.tvNext, QuestionForthActivity.class);
        tap(four, 0, 0);
        tap(four, 0, 3);
        tap(four, 1, 2);

        Intent home = submit(four);
        assertEquals("completed", PreferenceHelper.getSurveyStatus(four));
        // This text matches the message BackendStandIn.saveSurvey sends with code "200".
        assertEquals("Survey saved", ShadowToast.getTextOfLatestToast());
        // Submit also saves step 4. Positions 0 and 3 of the first question become "7=1,4", and
        // position 2 of the second becomes "8=3".
        assertEquals("7=1,4;8=3", stored("4"));
        String record = String.join("\n", TestSupport.records());
        // Records are matched as raw JSON text, so key order matters. BackendStandIn writes
        // device_id before survey_date because it fills a LinkedHashMap in that order.
        assertTrue(record, record.contains("\"device_id\":\"device-1\",\"survey_date\":\""
                + Utility.getDate(four) + "\""));
        assertTrue(record, record.contains("{\"step\":\"1\",\"question_id\":\"2\",\"option_ids\":\"2\"}"));
        assertTrue(record, record.contains("{\"step\":\"4\",\"question_id\":\"7\",\"option_ids\":\"1,4\"}"));
        assertTrue(record, record.contains("{\"step\":\"4\",\"question_id\":\"8\",\"option_ids\":\"3\"}"));

        Activity main = TestSupport.follow(home);
        assertEquals(View.GONE, main.findViewById(R.id.llDrawerItemSurvey).getVisibility());
    }

    @Test
    public void refusedReplyKeepsSubmittedAndSubmitDeletesUntickedAnswers() {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        db.saveSurvey("4", "7", "1");
        db.saveSurvey("4", "8", "2");
        // BackendStandIn.saveSurvey answers code "400" and stores nothing when device_id is
        // missing or empty. The empty records and the absent toast below match that refusal.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, null);

        Activity four = stepFour();
        // The seeded rows come back ticked: question 7 option 1 as a checkbox at (0,0), and
        // question 8 option 2 as a radio at (1,1).
        assertTrue(box(four, 0, 0, R.id.checkbox).isChecked());
        assertTrue(box(four, 1, 1, R.id.radio).isChecked());
        tap(four, 0, 0);

        Activity main = TestSupport.follow(submit(four));
        // Submit deletes the unticked question 7 from step 4 even though the upload is refused.
        assertEquals("8=2", stored("4"));
        assertEquals("submitted", PreferenceHelper.getSurveyStatus(four));
        assertNull(ShadowToast.getLatestToast());
        assertTrue(TestSupport.records().isEmpty());
        // Without "completed", the main screen keeps the survey entry in its drawer.
        assertEquals(View.VISIBLE, main.findViewById(R.id.llDrawerItemSurvey).getVisibility());
    }

    @Test
    public void failedUploadStaysSubmittedAndMainMenuSendsItOnceTheServerIsBack() throws Exception {
        new DatabaseManager(RuntimeEnvironment.getApplication()).saveSurvey("1", "1", "5");
        // With the server stopped before Submit, the upload fails to connect rather than getting a
        // refusal.
        server.stop();

        Activity four = stepFour();
        submit(four);
        assertEquals("submitted", PreferenceHelper.getSurveyStatus(four));
        assertNull(ShadowToast.getLatestToast());

        // A new server is started before MainMenuActivity opens. waitFor polls because that screen
        // sends the pending survey asynchronously.
        server = TestSupport.backend();
        Activity menu = TestSupport.start(MainMenuActivity.class);
        TestSupport.waitFor(() -> "completed".equals(PreferenceHelper.getSurveyStatus(menu)));
        assertEquals("completed", PreferenceHelper.getSurveyStatus(menu));
        // The array holds exactly one entry, so only the seeded step 1 answer is sent.
        assertTrue(String.join("\n", TestSupport.records())
                .contains("\"survey_data\":[{\"step\":\"1\",\"question_id\":\"1\",\"option_ids\":\"5\"}]"));
    }

    /** Step 4, opened with the SURVEY_DATA extra the intro builds. */
    private static Activity stepFour() {
        SurveyActivity intro = TestSupport.start(SurveyActivity.class);
        TestSupport.click(intro, R.id.tvStartSurvey);
        // setClass retargets the intro's intent but keeps its extras, so step 4 opens without
        // walking steps 1 to 3.
        Intent intent = TestSupport.next(intro).setClass(intro, QuestionForthActivity.class);
        return TestSupport.follow(intent);
    }

    /** Taps Submit, waits for the reply (the screen then goes home) and returns that intent. */
    private static Intent submit(Activity four) {
        TestSupport.click(four, R.id.tvSubmit);
        // The reply arrives asynchronously, so the test polls until an activity start shows up.
        TestSupport.waitFor(() -> shadowOf(four).peekNextStartedActivity() != null);
        // peek leaves the intent queued, so assertHome can still read it through TestSupport.next.
        Intent home = shadowOf(four).peekNextStartedActivity();
        assertHome(four);
        return home;
    }
}
