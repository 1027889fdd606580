/*
 * Shows a static "Survivor's Perspective" screen. onCreate inflates the layout, loads the bounce
 * animation, then runs the chain initView → viewOnClickListener → setDataInView. That chain binds
 * the views, attaches click handling, and fills the text and two non-scrolling lists from
 * GBVDataList. The screen's bookmark state is read from DatabaseManager under key "3" into
 * isBookmarked, and the click handler updates the stored record and that field together. Firebase
 * Analytics logs the screen name on each resume and a favourite event when a bookmark is added.
 */
package com.valmerix.activitySurvivorsSupport.survivor;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activitySurvivorsSupport.survivor.adapter.SurvivorPerspectiveAdapter;
import com.valmerix.database.DatabaseManager;
import com.valmerix.helper.GBVDataList;
import com.valmerix.helper.Helper;
import com.valmerix.model.ItemImage;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class SurvivorPerspectiveActivity extends AppCompatActivity implements View.OnClickListener {
    private CoordinatorLayout coordinatorLayout;
    private LinearLayout llIconBack;
    private TextView tvTextToolbar;
    private RelativeLayout rlIconBookmark;
    private ImageView imgBookmark;
    private TextView tvTitle;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private RecyclerView recyclerView1, recyclerView2;
    private TextView tvCardTitle;
    private TextView tvCardDetails;
    /**
     * Mirrors the stored bookmark for key "3". It is read once in setDataInView and afterwards
     * changed only by onClick, so the toggle relies on this field instead of re-querying the
     * database.
     */
    private boolean isBookmarked;
    private Animation animBounce;
    private DatabaseManager databaseManager;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survivor_perspective);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Loaded once and reused on every bookmark tap, in both directions of the toggle.
        animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Must come after setContentView, because initView's findViewById calls need the inflated
        // layout.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs every time the screen comes back to the front, so the screen name is
        // logged on each return as well as on first display.
        Helper.setScreenName(mFirebaseAnalytics, "Survivor's Perspective");
    }

    /**
     * Initialize the UI views
     */
    private void initView() {
        // Created before any view work because setDataInView, reached at the end of this call
        // chain, queries it for the bookmark status.
        databaseManager = new DatabaseManager(this);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        llIconBack = findViewById(R.id.llIconBack);
        tvTextToolbar = findViewById(R.id.tvTextToolbar);
        rlIconBookmark = findViewById(R.id.rlIconBookmark);
        imgBookmark = findViewById(R.id.imgBookmark);
        tvTitle = findViewById(R.id.tvTitle);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        recyclerView1 = findViewById(R.id.recyclerView1);
        tv4 = findViewById(R.id.tv4);
        recyclerView2 = findViewById(R.id.recyclerView2);
        tvCardTitle = findViewById(R.id.tvCardTitle);
        tvCardDetails = findViewById(R.id.tvCardDetails);
        // Besides attaching listeners, this call also fills the views through setDataInView, so
        // initView performs the whole screen setup.
        viewOnClickListener();
    }

    /**
     * Add click listener to view
     */
    private void viewOnClickListener() {
        llIconBack.setOnClickListener(this);
        rlIconBookmark.setOnClickListener(this);
        setDataInView();
    }

    /**
     * Set view initial data
     */
    private void setDataInView() {
        // The key "3" must match the one used by the store and remove calls in onClick, or the
        // icon shown here would not reflect the saved bookmark.
        isBookmarked = databaseManager.getBookmarkStatus("3");
        Helper.setBookMarkIcon(imgBookmark, isBookmarked);
        tvTitle.setText(getString(R.string.tvTitleStringSurvivorPerspective));
        tv1.setText(getString(R.string.tv1StringSurvivorPerspective));
        tv2.setText(getString(R.string.tv2StringSurvivorPerspective));
        tv3.setText(getString(R.string.tv3StringSurvivorPerspective));
        setDataInRecyclerView1();
        tv4.setText(getString(R.string.tv4StringSurvivorPerspective));
        setDataInRecyclerView2();
        tvCardTitle.setText(getString(R.string.tvCardTitleStringSurvivorPerspective));
        // Two separate string resources are joined directly, with nothing added between them, into
        // one card text.
        tvCardDetails.setText(getString(R.string.tvCardDetail1StringSurvivorPerspective) + getString(R.string.tvCardDetail2StringSurvivorPerspective));
    }

    /**
     * Set data in first recycler view
     */
    private void setDataInRecyclerView1() {
        List<ItemImage> data = new GBVDataList(this).getPerspectiveItemRecyclerView2();
        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip relayouts of its parent.
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //disable recycler view scroll and neutralise conflict in other scroller views
        recyclerView1.setNestedScrollingEnabled(false);
        // The row callback has an empty body, so tapping a row in this list triggers nothing.
        SurvivorPerspectiveAdapter survivorPerspectiveAdapter = new SurvivorPerspectiveAdapter(this, data, new SurvivorPerspectiveAdapter.ItemListener() {
            @Override
            public void onItemClick(int adapterPosition) {
            }
        });
        recyclerView1.setAdapter(survivorPerspectiveAdapter);
    }

    /**
     * Set data in second recycler view
     */
    private void setDataInRecyclerView2() {
        List<ItemImage> data = new GBVDataList(this).getPerspectiveItemRecyclerView1();
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //disable recycler view scroll and neutralise conflict in other scroller views
        recyclerView2.setNestedScrollingEnabled(false);
        // Same empty callback as the first list; rows here also ignore taps.
        SurvivorPerspectiveAdapter survivorPerspectiveAdapter = new SurvivorPerspectiveAdapter(this, data, new SurvivorPerspectiveAdapter.ItemListener() {
            @Override
            public void onItemClick(int adapterPosition) {
            }
        });
        recyclerView2.setAdapter(survivorPerspectiveAdapter);
    }


    /**
     * On click on view
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {
        // Only the back icon and the bookmark icon are registered with this listener, so these two
        // cases cover every click that arrives.
        switch (view.getId()) {
            case R.id.llIconBack:
                finish();
                // Called right after finish so the closing activity uses the back transition
                // rather than the default one.
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                break;
            case R.id.rlIconBookmark:
                // Toggles from the cached field. Each branch updates the database, the icon and
                // isBookmarked together, so the next tap takes the opposite branch.
                if (isBookmarked) {
                    Helper.removeDataFromDatabase(SurvivorPerspectiveActivity.this, "3");
                    imgBookmark.startAnimation(animBounce);
                    imgBookmark.setBackgroundResource(R.drawable.icon_bookmark);
                    isBookmarked = false;
                } else {
                    Helper.storeDataInDatabase(SurvivorPerspectiveActivity.this, "3", getString(R.string.survivorPerspective), "true");
                    isBookmarked = true;
                    imgBookmark.startAnimation(animBounce);
                    imgBookmark.setBackgroundResource(R.drawable.icon_bookmarked);
                    // Analytics records only the adding of a bookmark; removal in the other branch
                    // logs no event.
                    Helper.setEventFavorite(mFirebaseAnalytics, "Survivor's Perspective");
                }
                break;
        }
    }

    /**
     * Go back with the back transition animation
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same back transition as the toolbar back icon, so both ways of leaving the
        // screen look alike.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
