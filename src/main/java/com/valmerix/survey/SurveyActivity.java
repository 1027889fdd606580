/*
 * Intro screen for the survey that shows formatted details text and three actions. Close and
 * "straight to app" both open the main screen. Start opens the first question screen with the
 * parsed SurveyData. The survey file is parsed at the end of setup, so surveyResult is ready
 * before any tap is handled. If parsing fails, surveyResult stays null and Start does nothing.
 */
package com.valmerix.survey;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.R;
import com.valmerix.activity.MainActivity;
import com.valmerix.database.DatabaseManager;
import com.valmerix.helper.Helper;
import com.valmerix.survey.model.SurveyResult;
import com.google.gson.Gson;

import org.json.JSONObject;

public class SurveyActivity extends AppCompatActivity {

    private static final String TAG = SurveyActivity.class.getSimpleName();
    /**
     * Null until getSurveyData parses the survey file; the Start handler checks it before use.
     */
    SurveyResult surveyResult = null;
    private TextView tvStartSurvey;
    private TextView tvStraightToApp;
    private TextView tvSurveyDetails;
    private DatabaseManager databaseManager;
    private LinearLayout iconClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        initView();
    }

    private void initView() {
        databaseManager = new DatabaseManager(this);

        iconClose = findViewById(R.id.iconClose);
        tvSurveyDetails = findViewById(R.id.tvSurveyDetails);
        tvStraightToApp = findViewById(R.id.tvStraightToApp);
        tvStartSurvey = findViewById(R.id.tvStartSurvey);

        setDataInView();
    }

    private void setDataInView() {
        // Html.fromHtml renders the markup stored in the string resource.
        tvSurveyDetails.setText(Html.fromHtml(getString(R.string.txt_survey_details)));

        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainActivity();
            }
        });

        tvStraightToApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainActivity();
            }
        });

        tvStartSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A parse failure leaves this null, so the tap is ignored rather than opening an
                // empty survey.
                if (surveyResult != null) {
                    Intent in = new Intent(SurveyActivity.this, QuestionOneActivity.class);
                    in.putExtra("SURVEY_DATA", surveyResult.getSurveyData());
                    startActivity(in);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    finish();
                }
            }
        });

        getSurveyData();
    }

    /**
     * Reads the survey JSON through Helper and maps it onto SurveyResult with Gson.
     */
    private void getSurveyData() {
        String json = Helper.readSurveyFile(this);
        try {
            // Parsing into a JSONObject first means malformed text throws here and is caught,
            // leaving surveyResult null.
            JSONObject obj = new JSONObject(json);
            Gson gson = new Gson();
            // Gson maps the re-serialised object's fields onto SurveyResult by name.
            surveyResult = gson.fromJson(obj.toString(), SurveyResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startMainActivity() {
        Intent in = new Intent(this, MainActivity.class);
        startActivity(in);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen; the main screen is then started.
        super.onBackPressed();

        startMainActivity();
    }
}
