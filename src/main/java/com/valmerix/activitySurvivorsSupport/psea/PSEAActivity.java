/*
 * Shows a fixed text page built from string resources, with a back control and a bookmark toggle
 * for the entry stored under id "2". onCreate prepares analytics and the bounce animation, then
 * calls initView, which finds the views and chains into viewOnClickListener and then
 * setDataInView, so listeners are attached before the content and bookmark icon are filled in. The
 * bookmark state is read from DatabaseManager once, kept in isBookmarked, and flipped on each tap.
 * The same back transition is applied whether the toolbar icon or the system back key closes the
 * page.
 */
package com.valmerix.activitySurvivorsSupport.psea;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valmerix.R;
import com.valmerix.database.DatabaseManager;
import com.valmerix.helper.Helper;
import com.google.firebase.analytics.FirebaseAnalytics;

public class PSEAActivity extends AppCompatActivity implements View.OnClickListener {

    private CoordinatorLayout coordinatorLayout;
    private LinearLayout llIconBack;
    private RelativeLayout rlIconBookmark;
    private TextView tvTextToolbar,tvTitle,tvSubtitle,tv1;
    private ImageView imgBookmark;
    private DatabaseManager databaseManager;
    /**
     * Mirrors the stored status for id "2". It is read only in setDataInView, at creation, and
     * after that changes only through onClick, so it is not reread when the activity resumes.
     */
    private boolean isBookmarked=false;
    private Animation animBounce;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psea);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Loaded before initView so the bounce is ready by the time any bookmark tap can reach
        // onClick.
        animBounce = AnimationUtils.loadAnimation(PSEAActivity.this, R.anim.bounce);
        initView();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this page from another screen reports the screen
        // name again.
        Helper.setScreenName(mFirebaseAnalytics,"PSEA");
    }

    private void initView() {
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        llIconBack = findViewById(R.id.llIconBack);
        tvTextToolbar = findViewById(R.id.tvTextToolbar);
        rlIconBookmark = findViewById(R.id.rlIconBookmark);
        imgBookmark = findViewById(R.id.imgBookmark);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubtitle = findViewById(R.id.tvSubtitle);

        tv1 = findViewById(R.id.tv1);


        viewOnClickListener();
    }

    private void viewOnClickListener() {
        llIconBack.setOnClickListener(this);
        rlIconBookmark.setOnClickListener(this);
        // Content is set at the end of this chain, so it relies on initView having already
        // assigned every view it touches.
        setDataInView();
    }

    private void setDataInView() {
        databaseManager=new DatabaseManager(PSEAActivity.this);
        // The same fixed id "2" is used for storing and removing in onClick, so the icon and the
        // stored row stay in step.
        isBookmarked = databaseManager.getBookmarkStatus("2");
        Helper.setBookMarkIcon(imgBookmark,isBookmarked);
        tvTitle.setText(getString(R.string.protectionSexual));
        tvSubtitle.setText(getString(R.string.byAHumanitarian));
        // The two paragraphs are joined with a blank line between them into a single text view.
        tv1.setText(getString(R.string.tv1String1Psea)+"\n\n"+getString(R.string.tv1String2Psea));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llIconBack:
                finish();
                // Called right after finish so the closing uses the back animations instead of the
                // default transition.
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                break;
            case R.id.rlIconBookmark:

                // Removing only resets the icon. Adding also logs a favourite event, so analytics
                // records additions but not removals.
                if(isBookmarked) {
                    Helper.removeDataFromDatabase(PSEAActivity.this,"2");
                    imgBookmark.startAnimation(animBounce);
                    imgBookmark.setBackgroundResource(R.drawable.icon_bookmark);
                    isBookmarked = false;

                }
                else{
                    Helper.storeDataInDatabase(PSEAActivity.this,"2",getString(R.string.psea),"true");
                    isBookmarked = true;
                    imgBookmark.startAnimation(animBounce);
                    imgBookmark.setBackgroundResource(R.drawable.icon_bookmarked);
                    Helper.setEventFavorite(mFirebaseAnalytics,"PSEA");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Gives the system back key the same exit transition as the toolbar back icon.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
