/*
 * Pages through three fragments shown one at a time in a single container, with previous and next
 * buttons and a bookmark toggle for whichever page is showing. The starting page comes from an
 * intent extra parsed as a 0-based index. Two static fields in Constant carry the page state:
 * BOOKMARK_SUPPORTING_TOPIC_POSTION holds the 0-based index and SUPPORTIVE_PAGE_COUNT holds the
 * 1-based page number. Both are set by changeFragment and read by the click handlers. Each page
 * change also reloads that page's bookmark status into isBookmarked, so the toggle always acts on
 * the current page's id.
 */
package com.valmerix.activitySurvivorsSupport.supportingChildren;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valmerix.R;
import com.valmerix.activitySurvivorsSupport.supportingChildren.fragment.SupportingDosDontsFragment;
import com.valmerix.activitySurvivorsSupport.supportingChildren.fragment.SupportingKeyMessagesFragment;
import com.valmerix.activitySurvivorsSupport.supportingChildren.fragment.SupportingReferenceFragment;
import com.valmerix.database.DatabaseManager;
import com.valmerix.helper.Constant;
import com.valmerix.helper.Helper;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SupportingChildrenAdolescent extends AppCompatActivity implements View.OnClickListener {
    private DatabaseManager databaseManager;
    /**
     * 0-based page index taken from the intent. Only 0, 1 and 2 map to a page in changeFragment.
     */
    private int supportPosition=0;
    private LinearLayout llIconBack;
    private RelativeLayout rlIconBookmark;
    private TextView   tvPrev, tvNext;
    private ImageView imgBookmark;
    /**
     * Holds the stored status of the page currently shown. setBookmarkIcon refreshes it on every
     * page change, and bookMarkSet flips it.
     */
    private boolean isBookmarked = false;
    private Animation animBounce;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supporting_children_adolescent);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        animBounce = AnimationUtils.loadAnimation(SupportingChildrenAdolescent.this, R.anim.bounce);
        initView();

    }

    private void initView() {
        Intent intent=getIntent();
        String position=intent.getStringExtra(Constant.KEY_TITLE_POSITION);
        // parseInt throws if the extra is missing or not a whole number, so the caller must pass a
        // digit string such as "1".
        supportPosition=Integer.parseInt(position);

        llIconBack = findViewById(R.id.llIconBack);
        rlIconBookmark = findViewById(R.id.rlIconBookmark);
        imgBookmark = findViewById(R.id.imgBookmark);
        tvPrev = findViewById(R.id.tvPrev);
        tvNext = findViewById(R.id.tvNext);

        // The views have to be found before this chain reaches changeFragment, which writes to
        // tvPrev, tvNext and imgBookmark.
        viewOnClickListener();
    }

    private void viewOnClickListener() {
        llIconBack.setOnClickListener(this);
        rlIconBookmark.setOnClickListener(this);
        tvPrev.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        setDataInView();
    }

    private void setDataInView() {
        changeFragment(supportPosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llIconBack:
                finish();
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                break;
            case R.id.rlIconBookmark:
                openBookMark();
                break;
            // Moves forward from the 1-based page number to the next 0-based index. For example,
            // at page 2 it calls changeFragment(2) and shows page 3. At page 3 nothing happens.
            // changeFragment assigns the same count again.
            case R.id.tvNext:
                if (Constant.SUPPORTIVE_PAGE_COUNT == 1) {
                    Constant.SUPPORTIVE_PAGE_COUNT = 2;
                    changeFragment(1);
                } else if (Constant.SUPPORTIVE_PAGE_COUNT == 2) {
                    Constant.SUPPORTIVE_PAGE_COUNT = 3;
                    changeFragment(2);
                }
                break;
            // Mirror of Next. For example, at page 3 it calls changeFragment(1) and goes back to
            // page 2. At page 1 the tap does nothing.
            case R.id.tvPrev:
                if (Constant.SUPPORTIVE_PAGE_COUNT == 2) {
                    Constant.SUPPORTIVE_PAGE_COUNT = 1;
                    changeFragment(0);
                } else if (Constant.SUPPORTIVE_PAGE_COUNT == 3) {
                    Constant.SUPPORTIVE_PAGE_COUNT = 2;
                    changeFragment(1);
                }
                break;
        }
    }

    private void openBookMark() {
        // The bookmark id and title come from BOOKMARK_SUPPORTING_TOPIC_POSTION, which
        // changeFragment sets to the page shown. Any value other than 0–2 ignores the click.
        if(Constant.BOOKMARK_SUPPORTING_TOPIC_POSTION==0) {
            bookMarkSet("19",getString(R.string.supportingKey));
            Helper.setEventFavorite(mFirebaseAnalytics,"Supporting Children and Adolescents - Key Messages");
        }
        else if(Constant.BOOKMARK_SUPPORTING_TOPIC_POSTION==1) {
            bookMarkSet("20",getString(R.string.supportingDo));
            Helper.setEventFavorite(mFirebaseAnalytics,"Supporting Children and Adolescents - Do's, Don'ts and What to Say");
        }
        else if(Constant.BOOKMARK_SUPPORTING_TOPIC_POSTION==2) {
            bookMarkSet("21",getString(R.string.supportingReference));
            Helper.setEventFavorite(mFirebaseAnalytics,"Supporting Children and Adolescents - Supporting Children and Adolescents - Reference");
        }
    }

    /**
     * Adds or removes the row for the given id depending on isBookmarked, which setBookmarkIcon
     * loaded for the same page. openBookMark logs a favourite event after this call whether the
     * page was added or removed.
     */
    private void bookMarkSet(String id, String title) {

        if(isBookmarked) {
            Helper.removeDataFromDatabase(SupportingChildrenAdolescent.this,id);
            imgBookmark.startAnimation(animBounce);
            imgBookmark.setBackgroundResource(R.drawable.icon_bookmark);
            isBookmarked = false;
        }
        else{
            Helper.storeDataInDatabase(SupportingChildrenAdolescent.this,id,title,"true");
            isBookmarked = true;
            imgBookmark.startAnimation(animBounce);
            imgBookmark.setBackgroundResource(R.drawable.icon_bookmarked);
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    /**
     * Opens a new DatabaseManager on each call, reads the status for id, and updates both the
     * field and the icon.
     */
    private void setBookmarkIcon(String id) {
        databaseManager = new DatabaseManager(SupportingChildrenAdolescent.this);
        isBookmarked = databaseManager.getBookmarkStatus(id);
        Helper.setBookMarkIcon(imgBookmark,isBookmarked);
    }

    private void changeFragment(int position) {
        // Stored before the switch, so an index outside 0 to 2 is still recorded. For example, 5
        // shows no fragment and openBookMark ignores later bookmark taps. The page count and
        // buttons also keep their previous state, because the static count is not reset here.
        Constant.BOOKMARK_SUPPORTING_TOPIC_POSTION = position;
        Fragment fragment = null;
        switch (position) {
            case 0:
                setBookmarkIcon("19");
                fragment = new SupportingKeyMessagesFragment();
                Constant.SUPPORTIVE_PAGE_COUNT =1;
                break;
            case 1:
                setBookmarkIcon("20");
                fragment = new SupportingDosDontsFragment();
                Constant.SUPPORTIVE_PAGE_COUNT =2;
                break;
            case 2:
                setBookmarkIcon("21");
                fragment = new SupportingReferenceFragment();
                Constant.SUPPORTIVE_PAGE_COUNT =3;
                break;
        }

        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace swaps out whatever fragment the container currently holds, so only one page
            // is attached at a time.
            transaction.replace(R.id.support_container, fragment);
            transaction.commit();
        }
        // Disables Previous on page 1 and Next on page 3, so the ends are blocked in the interface
        // as well as in onClick. The middle page enables both buttons.
        if (Constant.SUPPORTIVE_PAGE_COUNT == 1) {
            tvPrev.setEnabled(false);
            tvNext.setEnabled(true);
            tvPrev.setTextColor(Color.parseColor("#a0a0a0"));
            tvNext.setTextColor(Color.parseColor("#91278F"));
        } else if (Constant.SUPPORTIVE_PAGE_COUNT == 2) {
            tvPrev.setEnabled(true);
            tvNext.setEnabled(true);
            tvPrev.setTextColor(Color.parseColor("#91278F"));
            tvNext.setTextColor(Color.parseColor("#91278F"));
        } else if (Constant.SUPPORTIVE_PAGE_COUNT == 3) {
            tvPrev.setEnabled(true);
            tvNext.setEnabled(false);
            tvPrev.setTextColor(Color.parseColor("#91278F"));
            tvNext.setTextColor(Color.parseColor("#a0a0a0"));

        }
    }


}
