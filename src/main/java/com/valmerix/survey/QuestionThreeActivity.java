/*
 * Third survey screen, for step 3, with single-choice questions. It marks options saved earlier
 * for step "3" in the local database as checked in the SurveyData from the intent, and lists the
 * questions through a radio adapter. On Next it keeps one checked option per question and writes
 * it to the database, updating an existing row or inserting a new one. It then forwards the same
 * SurveyData to QuestionForthActivity, and skip or back return to MainActivity.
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
import com.valmerix.survey.adapter.QuestionRadioStep3Adapter;
import com.valmerix.survey.model.Step;
import com.valmerix.survey.model.SurveyData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionThreeActivity extends AppCompatActivity {
    private static final String TAG = QuestionThreeActivity.class.getSimpleName();

    private LinearLayout llSkip;
    private TextView tvNext;
    private RecyclerView recyclerView;
    /**
     * Survey tree from the intent extra; its step 3 option flags back the adapter and decide what
     * Next stores.
     */
    private SurveyData surveyData;
    private DatabaseManager databaseManager;
    /**
     * Rows stored for step "3"; updateView reads them to restore the checks.
     */
    private List<Step> stepList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_three);

        if (getIntent().getExtras() != null) {
            surveyData = (SurveyData) getIntent().getSerializableExtra("SURVEY_DATA");
        }
        init();
    }

    private void init() {
        databaseManager = new DatabaseManager(this);
        stepList = databaseManager.getSurveyStepList("3");

        //View
        llSkip = findViewById(R.id.llSkip);
        tvNext = findViewById(R.id.tvNext);
        recyclerView = findViewById(R.id.recyclerView);

        clickListener();
        // Runs after the adapter is attached in clickListener and sets the saved checks on that
        // same list.
        updateView();
    }

    /**
     * Checks every option of a question whose id is in a saved row's comma list, matching ids
     * without regard to case. A stored "2" for question "q5" checks option "2" of "q5". It never
     * unchecks anything.
     */
    private void updateView() {
        for (int s = 0; s < stepList.size(); s++) {
            List<String> optIds = new ArrayList<>(Arrays.asList(stepList.get(s).getOptionIds().split(",")));

            // An exception in one saved row is printed and ends only that row's matching.
            try {
                for (int i = 0; i < optIds.size(); i++) {
                    for (int j = 0; j < surveyData.getStep3().size(); j++) {
                        if (stepList.get(s).getQuestionId().equalsIgnoreCase(surveyData.getStep3().get(j).getQuestionId())) {
                            for (int k = 0; k < surveyData.getStep3().get(j).getOptions().size(); k++) {

                                if (optIds.get(i).equalsIgnoreCase(surveyData.getStep3().get(j).getOptions().get(k).getOptionId())) {
                                    surveyData.getStep3().get(j).getOptions().get(k).setIsChecked(true);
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
                List<Step> stepQuestionList = new ArrayList<>();

                for (int i = 0; i < surveyData.getStep3().size(); i++) {
                    // Stays null when no option of this question is checked, and the question is
                    // then left out.
                    Step step = null;

                    for (int j = 0; j < surveyData.getStep3().get(i).getOptions().size(); j++) {
                        if (surveyData.getStep3().get(i).getOptions().get(j).getIsChecked()) {
                            // A new Step replaces the previous one for each checked option, so
                            // only the last checked option in list order is kept. If options "2"
                            // and "5" were both checked, "5" is kept.
                            step = new Step();
                            try {
                                step.setQuestionId(surveyData.getStep3().get(i).getQuestionId());
                                step.setOptionIds(surveyData.getStep3().get(i).getOptions().get(j).getOptionId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (step != null) {
                        stepQuestionList.add(step);
                    }
                }

                for (int i = 0; i < stepQuestionList.size(); i++) {
                    Step s = databaseManager.getStepQuestion(stepQuestionList.get(i).getQuestionId());
                    // A non-null Step with a question id means a row exists and is updated;
                    // otherwise a row is inserted under step "3". Questions with no checked option
                    // are left out, so their stored rows stay untouched.
                    if (s != null && !TextUtils.isEmpty(s.getQuestionId())) {
                        Log.e(TAG, "onClick: update survey");
                        databaseManager.updateSurvey(stepQuestionList.get(i).getQuestionId(), stepQuestionList.get(i).getOptionIds());
                    } else {
                        Log.e(TAG, "onClick: save survey");
                        databaseManager.saveSurvey("3", stepQuestionList.get(i).getQuestionId(), stepQuestionList.get(i).getOptionIds());
                    }
                }

                Intent intent = new Intent(QuestionThreeActivity.this, QuestionForthActivity.class);
                // Passes on the tree with step 1 to 3 flags as set so far, for the final screen to
                // use.
                intent.putExtra("SURVEY_DATA", QuestionThreeActivity.this.surveyData);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                // Finishing here keeps this screen out of the back stack after the move forward.
                finish();
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // The radio adapter receives the step-3 list that Next scans for checked options.
        QuestionRadioStep3Adapter adapter = new QuestionRadioStep3Adapter(this, surveyData.getStep3());
        recyclerView.setAdapter(adapter);
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen before startMainActivity opens MainActivity.
        super.onBackPressed();
        startMainActivity();
    }
}
