package com.valmerix.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.R;
import com.valmerix.customDialog.ProgressFlower;
import com.valmerix.helper.Helper;
import com.valmerix.network.APIClient;
import com.valmerix.network.EndPoints;
import com.valmerix.network.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Feedback screen: one message field and a send control. The message is posted with the device id
 * to api/v1/feedback/save; the screen closes only when the server has taken it.
 */
public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout llIconBack;
    private EditText edtFeedback;
    private TextView tvSend;

    private ProgressFlower mProgressDialog;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.setScreenName(mFirebaseAnalytics, "Feedback");
    }

    private void initView() {
        //Progress dialog
        mProgressDialog = Utility.showProgressDialog(this);

        llIconBack = findViewById(R.id.llIconBack);
        edtFeedback = findViewById(R.id.edtFeedback);
        tvSend = findViewById(R.id.tvSend);

        llIconBack.setOnClickListener(this);
        tvSend.setOnClickListener(this);
    }

    private void sendFeedback() {
        String message = edtFeedback.getText().toString().trim();
        // An empty message is refused and nothing is sent.
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(this, getString(R.string.scr_feedback_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // With no network nothing is sent, and the message stays in the field.
        if (!Utility.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.scr_feedback_no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        executeFeedback(message);
    }

    private void executeFeedback(String message) {
        // Both callbacks dismiss this dialog.
        mProgressDialog.show();
        EndPoints endPoints = APIClient.getClient().create(EndPoints.class);

        endPoints.postFeedBack(Utility.getDeviceId(this), message).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mProgressDialog.dismiss();

                // The server answers JSON such as {"code":"200","message":"..."}; an HTTP error
                // may carry the same shape with its reason.
                String text = readBody(response.isSuccessful() ? response.body() : response.errorBody());
                JSONObject json = parseJson(text);
                String reply = json != null ? json.optString("message") : "";
                // A reply with a code other than "200" is a refusal, like an HTTP error.
                boolean accepted = response.isSuccessful()
                        && (json == null || !json.has("code") || "200".equals(json.optString("code")));

                if (accepted) {
                    if (TextUtils.isEmpty(reply)) {
                        reply = TextUtils.isEmpty(text) ? getString(R.string.scr_feedback_sent) : text;
                    }
                    Toast.makeText(FeedbackActivity.this, reply, Toast.LENGTH_LONG).show();
                    finish();
                    overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                } else {
                    // The message stays in the field so the user can send it again.
                    showFailure(reply);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The message stays in the field so the user can send it again.
                mProgressDialog.dismiss();
                showFailure(null);
            }
        });
    }

    private void showFailure(String reason) {
        String text = getString(R.string.scr_feedback_send_failed);
        if (!TextUtils.isEmpty(reason)) {
            text = text + " " + reason;
        }
        Toast.makeText(FeedbackActivity.this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Retrofit has already buffered the body, so reading it here does no network work.
     */
    private static String readBody(ResponseBody body) {
        if (body == null) {
            return "";
        }
        try {
            return body.string();
        } catch (Exception e) {
            return "";
        }
    }

    private static JSONObject parseJson(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llIconBack:
                finish();
                // Called after finish() so the back animation replaces the default exit
                // transition.
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                break;
            case R.id.tvSend:
                sendFeedback();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Matches the back icon's transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
