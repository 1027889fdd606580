/*
 * Displays a fixed background-note page built from HTML string resources, with a vertical list of
 * ItemImage entries, and lets the user bookmark the page. Setup runs as a chain from onCreate:
 * init finds the views, viewOnClickListener wires the back and bookmark buttons, setDataInView
 * loads the bookmark state and text, and setDataInRecyclerView2 fills the list. The bookmark is
 * stored under the key "23". isBookmarked mirrors the stored state and is flipped together with
 * the icon on each tap. Analytics gets the screen name on every resume, and a favorite event only
 * when a bookmark is added.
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

public class BackgroundNoteActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rlIconBookmark;
    private ImageView imgBookmark;
    private LinearLayout llIconBack;

    private Animation animBounce;
    private DatabaseManager databaseManager;
    /**
     * Cached bookmark state. It is read once in setDataInView and then kept in step with the
     * database by onClick, so it is not re-read on resume.
     */
    private boolean isBookmarked;

    private FirebaseAnalytics mFirebaseAnalytics;
    private TextView tvHeader1, tvHeader2, tvContent, tvCardTitle, tvCardDetails, tvContentKeyTitle, tvContentBoxKeyData;
    private RecyclerView recyclerView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_note);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Loaded before init so the animation exists by the time any bookmark click can start it.
        animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only on first creation, so each visit is logged.
        Helper.setScreenName(mFirebaseAnalytics, "Background Note");
    }

    private void init() {
        rlIconBookmark = findViewById(R.id.rlIconBookmark);
        imgBookmark = findViewById(R.id.imgBookmark);
        llIconBack = findViewById(R.id.llIconBack);
        tvHeader1 = findViewById(R.id.tvHeader1);
        tvHeader2 = findViewById(R.id.tvHeader2);
        tvContent = findViewById(R.id.tvContent);
        tvCardTitle = findViewById(R.id.tvCardTitle);
        tvCardDetails = findViewById(R.id.tvCardDetails);
        tvContentKeyTitle = findViewById(R.id.tvContentKeyTitle);
        tvContentBoxKeyData = findViewById(R.id.tvContentBoxKeyData);
        recyclerView2 = findViewById(R.id.recyclerView2);
        viewOnClickListener();

    }

    private void viewOnClickListener() {

        llIconBack.setOnClickListener(this);
        rlIconBookmark.setOnClickListener(this);

        setDataInView();
    }

    private void setDataInView() {
        databaseManager = new DatabaseManager(this);
        // The key "23" must match the key used by the store and remove calls in onClick. Otherwise
        // the icon would show a state that toggling never changes.
        isBookmarked = databaseManager.getBookmarkStatus("23");
        Helper.setBookMarkIcon(imgBookmark, isBookmarked);

        tvHeader1.setText(Html.fromHtml(getString(R.string.BGHeader1)));
        tvHeader2.setText(Html.fromHtml(getString(R.string.BGHeader2)));
        // The five paragraphs are joined first and parsed as one HTML string, so a single TextView
        // renders the whole text with its markup.
        String data = getString(R.string.contentPara1) +
                getString(R.string.contentPara1Sub) +
                getString(R.string.contentPara2) +
                getString(R.string.contentPara3) +
                getString(R.string.contentPara4);
        tvContent.setText(Html.fromHtml(data));

        tvCardTitle.setText(Html.fromHtml(getString(R.string.BGCardTitle)));
        tvCardDetails.setText(Html.fromHtml(getString(R.string.BGCardDetails)));

        tvContentKeyTitle.setText(Html.fromHtml(getString(R.string.keyMessageForAdvocay)));

        tvContentBoxKeyData.setText(Html.fromHtml(getString(R.string.contentParaKeyBox)));

        setDataInRecyclerView2();

    }

    private void setDataInRecyclerView2() {
        // Items come from GBVDataList. The adapter receives "3" as its second argument alongside
        // them.
        List<ItemImage> itemArrayList = new GBVDataList(this).getBackgroundNoteItemRecyclerView3();
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // With nested scrolling off, the list does not consume scroll gestures itself and scrolls
        // as part of its parent. The fixed-size flag lets RecyclerView skip re-measuring itself
        // when the adapter's items change.
        recyclerView2.setNestedScrollingEnabled(false);

        BackgroundNoteAdapter backgroundNoteAdapter = new BackgroundNoteAdapter(this, "3", itemArrayList, new BackgroundNoteAdapter.ItemListener() {
            @Override
            public void onItemClick(int pos) {
            }
        });

        recyclerView2.setAdapter(backgroundNoteAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llIconBack:
                // The activity is closed first, then the transition is overridden, so the
                // back-in/back-out pair replaces the default exit animation.
                finish();
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                break;
            case R.id.rlIconBookmark:
                // When already bookmarked, the "23" row is removed and the empty icon is shown.
                // Otherwise the row is stored with the page title and "true", the filled icon is
                // shown and a favorite event is sent. Both paths play the bounce animation and
                // flip isBookmarked, so the next tap takes the other branch.
                if (isBookmarked) {
                    Helper.removeDataFromDatabase(this, "23");
                    imgBookmark.startAnimation(animBounce);
                    imgBookmark.setBackgroundResource(R.drawable.icon_bookmark);
                    isBookmarked = false;
                } else {
                    Helper.storeDataInDatabase(this, "23", getString(R.string.backgroundNotes), "true");
                    isBookmarked = true;
                    imgBookmark.startAnimation(animBounce);
                    imgBookmark.setBackgroundResource(R.drawable.icon_bookmarked);
                    Helper.setEventFavorite(mFirebaseAnalytics, "Background Note");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Applies the same back transition for the system back key as for the toolbar back icon.
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

}
