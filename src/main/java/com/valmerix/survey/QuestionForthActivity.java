/*
 * Final survey screen, for step 4. It marks the options saved earlier for step "4" in the local
 * database as checked in the SurveyData passed from the previous screen, and lists that step's
 * questions. On submit it brings each question's stored row in line with the current checks by
 * inserting, updating or deleting it. It then sets the survey status to "submitted" and, when a
 * network is available, uploads the stored answers to the backend. A "200" reply sets the status
 * to "completed"; skip, back and any upload outcome return to MainActivity.
 */
package com.valmerix.survey;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.MainActivity;
import com.valmerix.customDialog.ProgressFlower;
import com.valmerix.database.DatabaseManager;
import com.valmerix.helper.PreferenceHelper;
import com.valmerix.network.APIClient;
import com.valmerix.network.EndPoints;
import com.valmerix.network.Utility;
import com.valmerix.survey.adapter.QuestionRadioStep4Adapter;
import com.valmerix.survey.model.Step;
import com.valmerix.survey.model.SurveyData;
import com.valmerix.survey.model.SurveyPost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionForthActivity extends AppCompatActivity {
    private static final String TAG = QuestionForthActivity.class.getSimpleName();

    private LinearLayout llSkip;
    private TextView tvSubmit;
    private RecyclerView recyclerView;
    /**
     * Survey tree from the intent extra; its step 4 option flags feed the adapter and are what
     * submit reads back.
     */
    private SurveyData surveyData;
    private DatabaseManager databaseManager;
    /**
     * Rows stored for step "4", each a question id with its option ids joined by commas.
     */
    private List<Step> stepList;
    private ProgressFlower mProgressDialog;
    /**
     * Sent with the upload as the survey's device identifier.
     */
    private String deviceId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_forth);

        if (getIntent().getExtras() != null) {
            surveyData = (SurveyData) getIntent().getSerializableExtra("SURVEY_DATA");
        }
        init();
    }

    private void init() {
        databaseManager = new DatabaseManager(this);
        stepList = databaseManager.getSurveyStepList("4");

        //Progress dialog
        mProgressDialog = Utility.showProgressDialog(this);

        //Device id
        deviceId = Utility.getDeviceId(this);
        Log.e("TAG", "init: " + deviceId);

        //View
        llSkip = findViewById(R.id.llSkip);
        tvSubmit = findViewById(R.id.tvSubmit);
        recyclerView = findViewById(R.id.recyclerView);

        // clickListener also attaches the adapter, so the saved checks are applied to the same
        // list after the adapter holds it.
        clickListener();
        updateView();
    }

    /**
     * Sets isChecked on every option whose id appears in a saved row for the same question,
     * comparing ids without regard to case; it only sets flags, never clears them.
     */
    private void updateView() {
        for (int s = 0; s < stepList.size(); s++) {
            // A stored value such as "2,5" becomes ["2", "5"], each then matched against the
            // options of that row's question.
            List<String> optIds = new ArrayList<>(Arrays.asList(stepList.get(s).getOptionIds().split(",")));

            // A failure inside one saved row is printed and skips only the rest of that row; the
            // outer loop goes on to the next row.
            try {
                for (int i = 0; i < optIds.size(); i++) {
                    for (int j = 0; j < surveyData.getStep4().size(); j++) {
                        if (stepList.get(s).getQuestionId().equalsIgnoreCase(surveyData.getStep4().get(j).getQuestionId())) {
                            for (int k = 0; k < surveyData.getStep4().get(j).getOptions().size(); k++) {

                                if (optIds.get(i).equalsIgnoreCase(surveyData.getStep4().get(j).getOptions().get(k).getOptionId())) {
                                    surveyData.getStep4().get(j).getOptions().get(k).setIsChecked(true);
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

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Build one Step per step-4 question from the current check flags, including
                // questions with nothing checked.
                List<Step> stepQuestionList = new ArrayList<>();

                for (int i = 0; i < surveyData.getStep4().size(); i++) {
                    Step step = new Step();
                    List<String> optionIds = new ArrayList<>();

                    step.setQuestionId(surveyData.getStep4().get(i).getQuestionId());
                    for (int j = 0; j < surveyData.getStep4().get(i).getOptions().size(); j++) {
                        if (surveyData.getStep4().get(i).getOptions().get(j).getIsChecked()) {
                            try {
                                optionIds.add(surveyData.getStep4().get(i).getOptions().get(j).getOptionId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Checked ids "2" and "5" join to "2,5"; with nothing checked the result is
                    // empty, which the loop below treats as "delete".
                    step.setOptionIds(TextUtils.join(",", optionIds));
                    stepQuestionList.add(step);
                }

                // For each question: no stored row plus some checks inserts under step "4", stored
                // row plus checks updates, stored row with no checks deletes, and neither does
                // nothing. A returned Step with an empty question id counts as not stored.
                for (int i = 0; i < stepQuestionList.size(); i++) {
                    Step s = databaseManager.getStepQuestion(stepQuestionList.get(i).getQuestionId());
                    if (TextUtils.isEmpty(s.getQuestionId()) && !TextUtils.isEmpty(stepQuestionList.get(i).getOptionIds())) {
                        Log.e(TAG, "onClick: save survey");
                        databaseManager.saveSurvey("4", stepQuestionList.get(i).getQuestionId(), stepQuestionList.get(i).getOptionIds());

                    } else if (!TextUtils.isEmpty(s.getQuestionId()) && !TextUtils.isEmpty(stepQuestionList.get(i).getOptionIds())) {
                        Log.e(TAG, "onClick: update survey");
                        databaseManager.updateSurvey(stepQuestionList.get(i).getQuestionId(), stepQuestionList.get(i).getOptionIds());

                    } else if (!TextUtils.isEmpty(s.getQuestionId()) && TextUtils.isEmpty(stepQuestionList.get(i).getOptionIds())) {
                        Log.e(TAG, "onClick: delete survey");
                        databaseManager.deleteSurvey(stepQuestionList.get(i).getQuestionId());
                    }
                }

                // Runs after the database writes so the uploaded list already holds this screen's
                // answers.
                uploadSurveyData();
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter gets the same step-4 list that submit later reads for checked options.
        QuestionRadioStep4Adapter adapter = new QuestionRadioStep4Adapter(this, surveyData.getStep4());
        recyclerView.setAdapter(adapter);
    }

    private void uploadSurveyData() {
        // Status is set before the network check, so when offline it stays "submitted", no request
        // is made and the screen stays open.
        PreferenceHelper.setSurveyStatus(this, "submitted");
        List<Step> surveyList = databaseManager.getSurveyList();
        if (Utility.isNetworkAvailable(this))
            executeSurvey(surveyList);
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startMainActivity();
    }

    /**
     * Sends the device id, the date from Utility.getDate and the given stored answers as one
     * SurveyPost, and shows the progress dialog until a callback arrives.
     */
    private void executeSurvey(List<Step> surveyDataList) {

        mProgressDialog.show();
        EndPoints endPoints = APIClient.getClient().create(EndPoints.class);

        SurveyPost dataBody = new SurveyPost();
        dataBody.setDeviceId(deviceId);
        dataBody.setSurveyDate(Utility.getDate(this));
        dataBody.setSurveyData(surveyDataList);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread.
        endPoints.postSurvey(dataBody).enqueue(new Callback<SurveyPost>() {
            @Override
            public void onResponse(Call<SurveyPost> call, Response<SurveyPost> response) {
                mProgressDialog.dismiss();

                // Only a parsed body whose code is "200" marks the survey "completed" and shows
                // the server message; a null body, as on an HTTP error, leaves it "submitted".
                if (response.body() != null && response.body().getCode().equals("200")) {
                    PreferenceHelper.setSurveyStatus(QuestionForthActivity.this, "completed");
                    Log.e("SURVEY", "onResponse: survey date updated");
                    Toast.makeText(QuestionForthActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
                // MainActivity opens whatever the reply was.
                startMainActivity();
            }

            @Override
            public void onFailure(Call<SurveyPost> call, Throwable t) {
                // On a transport failure the status stays "submitted" and the user is still sent
                // back to MainActivity.
                mProgressDialog.dismiss();
                startMainActivity();
            }
        });
    }
}
