/*
 * Shows the second survey step as a list of single-choice questions taken from the SurveyData
 * passed in the intent. Before the list is shown, answers already saved in the local database for
 * step "2" are marked as checked on the same option objects the list displays. On Next, each
 * question that has a checked option becomes a Step, which is updated or inserted in the database.
 * The changed SurveyData is then passed on to the third question screen. Skip and back both go to
 * the main screen.
 */
package com.valmerix.survey;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.MainActivity;
import com.valmerix.database.DatabaseManager;
import com.valmerix.survey.adapter.QuestionRadioAdapter;
import com.valmerix.survey.model.Step;
import com.valmerix.survey.model.SurveyData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionTwoActivity extends AppCompatActivity {

    private static final String TAG = QuestionTwoActivity.class.getSimpleName();

    private DatabaseManager databaseManager;
    private TextView tvNext;
    private LinearLayout llSkip;
    /**
     * Read from the "SURVEY_DATA" extra in onCreate; the list rows and the Next handler read and
     * change its step-2 objects in place.
     */
    private SurveyData surveyData = null;
    private RecyclerView recyclerView;
    /**
     * Answers saved earlier for step "2"; each Step holds one question id and a comma-separated
     * string of option ids.
     */
    private List<Step> stepList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_two);

        if (getIntent().getExtras() != null)
            surveyData = (SurveyData) getIntent().getSerializableExtra("SURVEY_DATA");

        init();
    }

    private void init() {
        databaseManager = new DatabaseManager(this);

        // The key "2" selects only rows saved by this screen, the same key used when Next inserts
        // new rows.
        stepList = databaseManager.getSurveyStepList("2");
        llSkip = findViewById(R.id.llSkip);
        tvNext = findViewById(R.id.tvNext);
        recyclerView = findViewById(R.id.recyclerView);
        clickListener();

        // Runs after the adapter is set, but before the first layout, so rows bind with the
        // restored checks already in place.
        updateView();
    }

    /**
     * For each saved Step, splits its option ids and finds the step-2 question with the same id,
     * ignoring case. It then checks every option of that question whose id is in the split list.
     * For example, saved ("q5", "3,7") sets isChecked on options 3 and 7 of question q5. Options
     * are only ever set to checked here, never cleared.
     */
    private void updateView() {
        for (int i = 0; i < stepList.size(); i++) {
            // A string without commas gives a one-element list, so single answers take the same
            // path.
            List<String> optionList = new ArrayList<>(Arrays.asList(stepList.get(i).getOptionIds().split(",")));
            // A failure inside one saved Step only abandons that Step; the outer loop goes on with
            // the next one.
            try {
                for (int i1 = 0; i1 < optionList.size(); i1++) {
                    for (int i2 = 0; i2 < surveyData.getStep2().size(); i2++) {
                        if (stepList.get(i).getQuestionId().equalsIgnoreCase(surveyData.getStep2().get(i2).getQuestionId())) {
                            for (int i3 = 0; i3 < surveyData.getStep2().get(i2).getOptions().size(); i3++) {
                                if (optionList.get(i1).equalsIgnoreCase(surveyData.getStep2().get(i2).getOptions().get(i3).getOptionId())) {
                                    surveyData.getStep2().get(i2).getOptions().get(i3).setIsChecked(true);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wires Skip and Next and builds the question list; both handlers use surveyData, so it must
     * be read before this runs.
     */
    private void clickListener() {
        llSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainActivity();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gathers one Step per question that has a checked option.
                List<Step> list = new ArrayList<>();
                for (int i = 0; i < surveyData.getStep2().size(); i++) {
                    // Reset for each question; if several options are checked, the last one in
                    // list order overwrites the earlier ones.
                    Step step = null;
                    for (int i1 = 0; i1 < surveyData.getStep2().get(i).getOptions().size(); i1++) {
                        if (surveyData.getStep2().get(i).getOptions().get(i1).getIsChecked()) {
                            step = new Step();
                            try {
                                step.setQuestionId(surveyData.getStep2().get(i).getQuestionId());
                                step.setOptionIds(surveyData.getStep2().get(i).getOptions().get(i1).getOptionId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Questions with nothing checked add no Step, so any answer already saved for
                    // them is left untouched.
                    if (step != null)
                        list.add(step);
                }

                for (int i = 0; i < list.size(); i++) {
                    // A returned Step with a non-empty question id means a row already exists, so
                    // it is updated; otherwise a new row is saved under step "2".
                    Step step = databaseManager.getStepQuestion(list.get(i).getQuestionId());
                    if (step != null && !TextUtils.isEmpty(step.getQuestionId())) {
                        Log.e(TAG, "onClick: update survey");
                        databaseManager.updateSurvey(list.get(i).getQuestionId(), list.get(i).getOptionIds());
                    } else {
                        Log.e(TAG, "onClick: save survey");
                        databaseManager.saveSurvey("2", list.get(i).getQuestionId(), list.get(i).getOptionIds());
                    }
                }

                Intent in = new Intent(QuestionTwoActivity.this, QuestionThreeActivity.class);
                // The same SurveyData object, now carrying the step-2 checks, goes to the next
                // screen.
                in.putExtra("SURVEY_DATA", surveyData);
                startActivity(in);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                finish();
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        //setting adapter
        QuestionRadioAdapter questionRadioAdapter = new QuestionRadioAdapter(this, surveyData.getStep2());
        recyclerView.setAdapter(questionRadioAdapter);
    }

    private void startMainActivity() {
        Intent in = new Intent(QuestionTwoActivity.this, MainActivity.class);
        startActivity(in);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this screen; the main screen is then started
        // explicitly.
        super.onBackPressed();

        startMainActivity();
    }
}
