/*
 * Drives the survey screens under Robolectric and checks what they leave in the database. Each
 * test opens an activity, clicks views through TestSupport, follows the intent that activity
 * starts, and reads the SURVEY rows back through DatabaseManager. Answers are picked by list
 * position (question, option), but the rows hold ids, so the expected strings show how positions
 * map to ids on each step. SurveyUploadTest reuses the static helpers. row, and box, which builds
 * on it, scroll the outer list and idle the looper before reading, so they reach questions that
 * are not yet laid out.
 */
package com.valmerix.survey;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.TestSupport;
import com.valmerix.activity.MainActivity;
import com.valmerix.database.DatabaseManager;
import com.valmerix.survey.model.Step;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 2: the survey intro, its four steps and the answers they keep in the SURVEY table. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    @Before
    public void setUp() {
        // Spanish has no survey file of its own: the questions come from survey_en.json.
        TestSupport.savedState("es", "");
    }

    @Test
    public void fourStepsStoreTheTickedAnswersAndSkipGoesHome() {
        SurveyActivity intro = TestSupport.start(SurveyActivity.class);
        // The text is compared with the string resource after HTML parsing, so any markup in
        // txt_survey_details is stripped before the match.
        assertEquals(Html.fromHtml(intro.getString(R.string.txt_survey_details)).toString(),
                TestSupport.text(intro, R.id.tvSurveyDetails));

        TestSupport.click(intro, R.id.tvStartSurvey);
        Activity one = TestSupport.follow(TestSupport.next(intro));
        assertTrue(one instanceof QuestionOneActivity);
        assertEquals("Which parts of the app do you use?", question(one, 0));
        tap(one, 0, 0);
        // A second tap before the list is laid out again keeps the choice.
        doubleTap(one, 0, 2);
        // Both ticks survive, so step 1 takes several options per question; positions 0 and 2 are
        // stored below as option ids 1 and 3.
        assertTrue(box(one, 0, 0, R.id.checkbox).isChecked() && box(one, 0, 2, R.id.checkbox).isChecked());

        Activity two = next(one, R.id.tvNext, QuestionTwoActivity.class);
        tap(two, 0, 1);
        doubleTap(two, 0, 3);
        // Step 2 keeps one choice per question: ticking position 3 clears position 1.
        assertFalse(box(two, 0, 1, R.id.radio).isChecked());
        assertTrue(box(two, 0, 3, R.id.radio).isChecked());

        Activity three = next(two, R.id.tvNext, QuestionThreeActivity.class);
        tap(three, 1, 0);

        Activity four = next(three, R.id.tvNext, QuestionForthActivity.class);
        // Step 4 mixes the kinds by the question's type: checkboxes first, then radios.
        assertNotNull(row(four, 0, 0).findViewById(R.id.checkbox));
        assertNotNull(row(four, 1, 0).findViewById(R.id.radio));

        // Each Next stores the step being left, so steps 1 to 3 are saved by now. "1=1,3" is
        // question 1 with positions 0 and 2, "3=4" is the single option at position 3, and "6=1"
        // is the first option of the question at position 1 on step 3.
        assertEquals("1=1,3", stored("1"));
        assertEquals("3=4", stored("2"));
        assertEquals("6=1", stored("3"));

        TestSupport.click(four, R.id.llSkip);
        assertHome(four);
        // Skip saves nothing for step 4, and stored gives "" for a step with no rows.
        assertEquals("", stored("4"));
    }

    @Test
    public void storedAnswersComeBackTickedAndNextUpdatesOrDeletesThem() {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        // Rows are seeded as (step, question id, option ids) before any screen opens, so the steps
        // must show them ticked on first display.
        db.saveSurvey("1", "1", "2");
        db.saveSurvey("1", "2", "3");
        db.saveSurvey("2", "3", "2");
        db.saveSurvey("3", "5", "1");

        Activity one = stepOne();
        assertTrue(box(one, 0, 1, R.id.checkbox).isChecked());
        assertTrue(box(one, 1, 2, R.id.checkbox).isChecked());
        // Position 0 of question 1 has no stored id, so it starts unticked.
        assertFalse(box(one, 0, 0, R.id.checkbox).isChecked());
        tap(one, 0, 3);
        // Tapping the stored position 2 of question 2 unticks it, which leaves that question with
        // no answer.
        tap(one, 1, 2);

        Activity two = next(one, R.id.tvNext, QuestionTwoActivity.class);
        // Next rewrote question 1 as "2,4". It removed the row of the unanswered question 2
        // instead of keeping an empty answer.
        assertEquals("1=2,4", stored("1"));
        assertNull(db.getStepQuestion("2").getQuestionId());

        assertTrue(box(two, 0, 1, R.id.radio).isChecked());
        tap(two, 0, 0);
        // Picking position 0 on a radio question clears the stored position 1.
        assertFalse(box(two, 0, 1, R.id.radio).isChecked());

        Activity three = next(two, R.id.tvNext, QuestionThreeActivity.class);
        assertEquals("3=1", stored("2"));
        // Step 3 starts from its seeded row "5=1": the first question on this screen is question
        // 5, and its first option is option 1.
        assertTrue(box(three, 0, 0, R.id.radio).isChecked());

        // Steps 2 and 3 keep a stored answer the user leaves as it is.
        next(three, R.id.tvNext, QuestionForthActivity.class);
        assertEquals("5=1", stored("3"));
    }

    @Test
    public void closeStraightToAppAndBackGoHome() {
        SurveyActivity intro = TestSupport.start(SurveyActivity.class);
        TestSupport.click(intro, R.id.iconClose);
        assertHome(intro);

        intro = TestSupport.start(SurveyActivity.class);
        TestSupport.click(intro, R.id.tvStraightToApp);
        assertHome(intro);

        intro = TestSupport.start(SurveyActivity.class);
        intro.onBackPressed();
        assertHome(intro);

        Activity one = stepOne();
        one.onBackPressed();
        assertHome(one);
        // Back from step 1 writes nothing, so no step 1 rows exist afterwards.
        assertEquals("", stored("1"));
    }

    /** Step 1, opened from the intro with the SURVEY_DATA extra the app builds. */
    static Activity stepOne() {
        SurveyActivity intro = TestSupport.start(SurveyActivity.class);
        TestSupport.click(intro, R.id.tvStartSurvey);
        return TestSupport.follow(TestSupport.next(intro));
    }

    /**
     * Clicks the step's button and checks that the started intent targets the expected class and
     * that the step finishes itself. It then launches that intent and returns the new activity.
     */
    static Activity next(Activity step, int button, Class<? extends Activity> expected) {
        TestSupport.click(step, button);
        Intent intent = TestSupport.next(step);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertTrue(step.isFinishing());
        return TestSupport.follow(intent);
    }

    /**
     * Passes when the started intent opens MainActivity and the screen it came from is finishing.
     */
    static void assertHome(Activity from) {
        Intent intent = TestSupport.next(from);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    /**
     * Scrolls the question list to the wanted position and idles so its holder gets bound. It then
     * searches that question's own option list, which shares the id recyclerView. A position that
     * is not laid out gives a null holder and a NullPointerException.
     */
    static View row(Activity step, int question, int option) {
        RecyclerView questions = step.findViewById(R.id.recyclerView);
        questions.scrollToPosition(question);
        TestSupport.idle();
        RecyclerView options = questions.findViewHolderForAdapterPosition(question).itemView
                .findViewById(R.id.recyclerView);
        return options.findViewHolderForAdapterPosition(option).itemView;
    }

    /**
     * Unlike row, this neither scrolls nor idles, so it only works for a question already laid
     * out, as position 0 is right after launch.
     */
    static String question(Activity step, int question) {
        RecyclerView questions = step.findViewById(R.id.recyclerView);
        return ((TextView) questions.findViewHolderForAdapterPosition(question).itemView
                .findViewById(R.id.tvText)).getText().toString();
    }

    /** Taps an option row as a user would (the row takes the tap, not its button). */
    static void tap(Activity step, int question, int option) {
        row(step, question, option).performClick();
        TestSupport.idle();
    }

    /** Taps an option row twice before the list is laid out again, as a quick user would. */
    static void doubleTap(Activity step, int question, int option) {
        // The row is fetched once and both clicks reach the same view, with no idle between them.
        View row = row(step, question, option);
        row.performClick();
        row.performClick();
        TestSupport.idle();
    }

    /**
     * Returns null when the row has no view with that id, for example when a radio row is asked
     * for R.id.checkbox.
     */
    static CompoundButton box(Activity step, int question, int option, int id) {
        return row(step, question, option).findViewById(id);
    }

    /** The stored answers of a step as "questionId=optionIds", joined by ";". */
    static String stored(String step) {
        List<String> rows = new ArrayList<>();
        for (Step s : new DatabaseManager(RuntimeEnvironment.getApplication()).getSurveyStepList(step)) {
            rows.add(s.getQuestionId() + "=" + s.getOptionIds());
        }
        // An empty list joins to "", which is the value the tests expect for a step with no rows.
        return TextUtils.join(";", rows);
    }
}
