/*
 * Displays the FAQ page: several HTML string resources in separate TextViews and two vertical
 * lists of ItemImage entries, with a bookmark toggle stored under the key "22". onCreate loads the
 * bounce animation and calls initView, which finds the views and hands off to viewOnClickListener.
 * That method wires the buttons and then calls setDataInView, which reads the bookmark state,
 * fills the text and builds both lists. isBookmarked is the state shared between setup and the
 * click handler, and each bookmark tap writes the database and flips the flag and icon together.
 * Analytics records the screen name on every resume and a favorite event only when a bookmark is
 * added.
 */
package com.valmerix.activityOtherResources;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activityOtherResources.adapter.BackgroundNoteAdapter;
import com.valmerix.database.DatabaseManager;
import com.valmerix.helper.GBVDataList;
import com.valmerix.helper.Helper;
import com.valmerix.model.ItemImage;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class FAQsActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rlIconBookmark;
    private ImageView imgBookmark;
    private LinearLayout llIconBack;

    private Animation animBounce;
    private DatabaseManager databaseManager;
    /**
     * Mirrors the stored bookmark for "22". It is set in setDataInView and afterwards changed only
     * by onClick.
     */
    private boolean isBookmarked;
    private FirebaseAnalytics mFirebaseAnalytics;
    private TextView tvContentPara2, tvContentPara3, tvRecyclerTitle, tvContentPara4,tvContentPara2Sub;
    private RecyclerView recyclerView, recyclerView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Loaded before initView so the animation is ready before any click handler can use it.
        animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on each resume, so returning from another screen counts as a new view.
        Helper.setScreenName(mFirebaseAnalytics, "FAQs");
    }

    private void initView() {
        rlIconBookmark = findViewById(R.id.rlIconBookmark);
        imgBookmark = findViewById(R.id.imgBookmark);
        llIconBack = findViewById(R.id.llIconBack);
        tvContentPara2 = findViewById(R.id.tvContentPara2);
        tvContentPara2Sub = findViewById(R.id.tvContentPara2Sub);
        tvContentPara3 = findViewById(R.id.tvContentPara3);
        tvRecyclerTitle = findViewById(R.id.tvRecyclerTitle);
        tvContentPara4 = findViewById(R.id.tvContentPara4);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView1 = findViewById(R.id.recyclerView1);
        viewOnClickListener();
    }

    private void viewOnClickListener() {
        llIconBack.setOnClickListener(this);
        rlIconBookmark.setOnClickListener(this);
        setDataInView();
    }

    private void setDataInView() {
        databaseManager = new DatabaseManager(this);
        // Must use the same key as the store and remove calls in onClick, or the icon and the
        // database would disagree.
        isBookmarked = databaseManager.getBookmarkStatus("22");

        Helper.setBookMarkIcon(imgBookmark, isBookmarked);
        tvContentPara2.setText(Html.fromHtml(getString(R.string.contentParaSecond)));
        tvContentPara2Sub.setText(Html.fromHtml(getString(R.string.contentParaSecondSub)));
        tvContentPara3.setText(Html.fromHtml(getString(R.string.contentParaThird)));
        tvRecyclerTitle.setText(Html.fromHtml(getString(R.string.contentRecycler1Title)));
        tvContentPara4.setText(Html.fromHtml(getString(R.string.contentParaFourth)));
        // The two lists are filled independently, each with its own GBVDataList instance and
        // adapter.
        setDataInRecyclerView();
        setDataInRecyclerView1();
    }

    private void setDataInRecyclerView() {
        // Uses data set 1 and passes "1" to the adapter. setDataInRecyclerView1 does the same with
        // set 2 and "2".
        List<ItemImage> itemArrayList = new GBVDataList(this).getBackgroundNoteItemRecyclerView1();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Nested scrolling is off so the list scrolls with its parent instead of handling the
        // gesture itself.
        recyclerView.setNestedScrollingEnabled(false);

        BackgroundNoteAdapter backgroundNoteAdapter = new BackgroundNoteAdapter(this, "1", itemArrayList, new BackgroundNoteAdapter.ItemListener() {
            @Override
            public void onItemClick(int pos) {

            }
        });

        recyclerView.setAdapter(backgroundNoteAdapter);
    }

    private void setDataInRecyclerView1() {
        List<ItemImage> itemArrayList = new GBVDataList(this).getBackgroundNoteItemRecyclerView2();

        // Same list setup as the first list: fixed size, vertical layout and no nested scrolling.
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView1.setNestedScrollingEnabled(false);

        BackgroundNoteAdapter backgroundNoteAdapter = new BackgroundNoteAdapter(this, "2", itemArrayList, new BackgroundNoteAdapter.ItemListener() {
            @Override
            public void onItemClick(int pos) {
            }
        });

        recyclerView1.setAdapter(backgroundNoteAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llIconBack:
                finish();
                // Replaces the default exit animation with the back-in/back-out pair after
                // finishing.
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                break;
            case R.id.rlIconBookmark:
                // When bookmarked, the "22" row is removed and the empty icon is shown. Otherwise
                // the row is stored with the FAQ title and "true", the filled icon is shown and a
                // favorite event is logged. The flag changes in both branches, so the next tap
                // takes the other path.
                if (isBookmarked) {
                    Helper.removeDataFromDatabase(this, "22");
                    imgBookmark.startAnimation(animBounce);
                    imgBookmark.setBackgroundResource(R.drawable.icon_bookmark);
                    isBookmarked = false;
                } else {
                    Helper.storeDataInDatabase(this, "22", getString(R.string.faqs), "true");
                    isBookmarked = true;
                    imgBookmark.startAnimation(animBounce);
                    imgBookmark.setBackgroundResource(R.drawable.icon_bookmarked);
                    Helper.setEventFavorite(mFirebaseAnalytics, "FAQs");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Applies the back transition for the system back key as well.
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
