/*
 * First survey screen, for step 1, with multi-select questions. It marks options saved earlier for
 * step "1" in the local database as checked in the SurveyData from the intent, and lists the
 * step's questions through a checkbox adapter. On Next it joins each question's checked option ids
 * and inserts, updates or deletes that question's stored row. It then passes the same SurveyData
 * on to QuestionTwoActivity. Skip and back go to MainActivity without saving.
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
import com.valmerix.survey.adapter.QuestionCheckBoxAdapter;
import com.valmerix.survey.model.Step;
import com.valmerix.survey.model.SurveyData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionOneActivity extends AppCompatActivity {

    private static final String TAG = QuestionOneActivity.class.getSimpleName();
    private LinearLayout llSkip;
    private TextView tvNext;
    private RecyclerView recyclerView;
    /**
     * Survey tree from the intent extra; its step 1 option flags are the adapter's data and the
     * source of what Next saves.
     */
    private SurveyData surveyData;
    /**
     * Replaced in init by the rows stored for step "1".
     */
    private List<Step> stepList = new ArrayList<>();
    private DatabaseManager databaseManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_one);

        if (getIntent().getExtras() != null) {
            surveyData = (SurveyData) getIntent().getSerializableExtra("SURVEY_DATA");
        }

        init();
    }

    private void init() {
        databaseManager = new DatabaseManager(this);
        // Loads earlier answers for step "1" so a returning user sees them checked.
        stepList = databaseManager.getSurveyStepList("1");

        //View
        llSkip = findViewById(R.id.llSkip);
        tvNext = findViewById(R.id.tvNext);
        recyclerView = findViewById(R.id.recyclerView);

        // The adapter is attached inside clickListener, before updateView sets the saved checks on
        // the same list.
        clickListener();
        updateView();
    }

    /**
     * For each saved row, marks every option of the matching question whose id is in the row's
     * comma list. For example, a row for question "q3" holding "1,4" checks options "1" and "4" of
     * "q3". Ids compare without regard to case, and existing checks are never cleared.
     */
    private void updateView() {
        for (int s = 0; s < stepList.size(); s++) {
            List<String> optIds = new ArrayList<>(Arrays.asList(stepList.get(s).getOptionIds().split(",")));

            // Any exception in one row is printed and only that row's remaining matches are
            // skipped.
            try {
                for (int i = 0; i < optIds.size(); i++) {
                    for (int j = 0; j < surveyData.getStep1().size(); j++) {
                        if (stepList.get(s).getQuestionId().equalsIgnoreCase(surveyData.getStep1().get(j).getQuestionId())) {
                            for (int k = 0; k < surveyData.getStep1().get(j).getOptions().size(); k++) {

                                if (optIds.get(i).equalsIgnoreCase(surveyData.getStep1().get(j).getOptions().get(k).getOptionId())) {
                                    surveyData.getStep1().get(j).getOptions().get(k).setIsChecked(true);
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

                // One Step per step-1 question, even when nothing is checked, so unchecked
                // questions can clear stored rows.
                List<Step> stepQuestionList = new ArrayList<>();

                for (int i = 0; i < surveyData.getStep1().size(); i++) {
                    Step step = new Step();
                    List<String> optionIds = new ArrayList<>();

                    step.setQuestionId(surveyData.getStep1().get(i).getQuestionId());
                    for (int j = 0; j < surveyData.getStep1().get(i).getOptions().size(); j++) {
                        if (surveyData.getStep1().get(i).getOptions().get(j).getIsChecked()) {
                            try {
                                optionIds.add(surveyData.getStep1().get(i).getOptions().get(j).getOptionId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Checked ids "1" and "4" give "1,4"; none checked gives an empty string.
                    step.setOptionIds(TextUtils.join(",", optionIds));
                    stepQuestionList.add(step);
                }

                // Inserts under step "1" when no row exists and something is checked, updates when
                // both hold, deletes when a row exists but nothing is checked, and skips a
                // question that has neither.
                for (int i = 0; i < stepQuestionList.size(); i++) {
                    Step s = databaseManager.getStepQuestion(stepQuestionList.get(i).getQuestionId());
                    if (TextUtils.isEmpty(s.getQuestionId()) && !TextUtils.isEmpty(stepQuestionList.get(i).getOptionIds())) {
                        Log.e(TAG, "onClick: save survey");
                        databaseManager.saveSurvey("1", stepQuestionList.get(i).getQuestionId(), stepQuestionList.get(i).getOptionIds());

                    } else if (!TextUtils.isEmpty(s.getQuestionId()) && !TextUtils.isEmpty(stepQuestionList.get(i).getOptionIds())) {
                        Log.e(TAG, "onClick: update survey");
                        databaseManager.updateSurvey(stepQuestionList.get(i).getQuestionId(), stepQuestionList.get(i).getOptionIds());

                    } else if (!TextUtils.isEmpty(s.getQuestionId()) && TextUtils.isEmpty(stepQuestionList.get(i).getOptionIds())) {
                        Log.e(TAG, "onClick: delete survey");
                        databaseManager.deleteSurvey(stepQuestionList.get(i).getQuestionId());
                    }
                }

                Intent intent = new Intent(QuestionOneActivity.this, QuestionTwoActivity.class);
                // The SurveyData, with its updated step-1 flags, travels on so later screens work
                // on the same tree.
                intent.putExtra("SURVEY_DATA", QuestionOneActivity.this.surveyData);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                // This screen is finished, so back from the next screen does not return here.
                finish();
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter works on the step-1 list that Next later reads.
        QuestionCheckBoxAdapter adapter = new QuestionCheckBoxAdapter(this, surveyData.getStep1());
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
        // super.onBackPressed finishes this screen, and startMainActivity then opens MainActivity.
        super.onBackPressed();
        startMainActivity();
    }

}
