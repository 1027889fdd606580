/*
 * Runs the information sheet screen. onCreate sets the layout and calls initView, which finds the
 * views and then chains into viewOnClickListener and setDataInView, so listeners and data are set
 * only after the views exist. setDataInView reads the bookmark state, sets the icon and fills the
 * list from GBVDataList, with an InfoSheetAdapter whose listener hands typed text to saveSheetText
 * for storage in preferences. onClick either closes the screen or toggles the bookmark, keeping
 * isBookmarked, the database row and the icon in step.
 */
package com.valmerix.activityMyTools;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activityMyTools.adapter.InfoSheetAdapter;
import com.valmerix.database.DatabaseManager;
import com.valmerix.helper.GBVDataList;
import com.valmerix.helper.Helper;
import com.valmerix.helper.InformationHelper;
import com.valmerix.model.InfoSheet;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

/**
 * Information sheet: one row per service, each with an information and a focal-points field that
 * are saved as they are typed. Bookmark toggle stored under id "25"
 * (BookmarkHelper.BookmarkValue.InformationSheet).
 */
public class InfoSheetActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rlIconBookmark;
    private ImageView imgBookmark;
    private LinearLayout llIconBack;
    private RecyclerView recyclerView;

    private Animation animBounce;
    private DatabaseManager databaseManager;
    /**
     * Read from the database once in setDataInView and afterwards changed only by onClick, so a
     * bookmark change made elsewhere while this screen is open is not seen here.
     */
    private boolean isBookmarked;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_sheet);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Loaded once and reused on each bookmark tap, whichever way the toggle goes.
        animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs each time the screen comes to the front, so the screen name is logged on
        // every return, not only on creation.
        Helper.setScreenName(mFirebaseAnalytics, "Information Sheet");
    }

    private void initView() {
        rlIconBookmark = findViewById(R.id.rlIconBookmark);
        imgBookmark = findViewById(R.id.imgBookmark);
        llIconBack = findViewById(R.id.llIconBack);
        recyclerView = findViewById(R.id.recyclerView);
        // Runs only after all four views are found; calling it earlier would set listeners on null
        // views.
        viewOnClickListener();
    }

    private void viewOnClickListener() {
        llIconBack.setOnClickListener(this);
        rlIconBookmark.setOnClickListener(this);
        setDataInView();
    }

    private void setDataInView() {
        databaseManager = new DatabaseManager(this);
        // "25" has to match the id used by removal and storing in onClick; MainMenuActivity opens
        // this screen for bookmark 25.
        isBookmarked = databaseManager.getBookmarkStatus("25");
        Helper.setBookMarkIcon(imgBookmark, isBookmarked);

        setDataInRecyclerView();
    }

    private void setDataInRecyclerView() {
        List<InfoSheet> infoSheetList = new GBVDataList(this).getInfoSheetListData();

        // The list's own size does not depend on how many rows the adapter holds, so row changes
        // need no new layout of the list itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The adapter reads the saved text back under "Information_<row>" and "Focal_<row>", so
        // the listener stores under the same keys.
        InfoSheetAdapter infoSheetAdapter = new InfoSheetAdapter(this, infoSheetList, new InfoSheetAdapter.ItemListener() {
            @Override
            public void editTextWatcherInformation(EditText text, int pos) {
                saveSheetText("Information_" + pos, text, pos);
            }

            @Override
            public void editTextWatcherFocal(EditText text, int pos) {
                saveSheetText("Focal_" + pos, text, pos);
            }
        });

        recyclerView.setAdapter(infoSheetAdapter);
    }

    /**
     * The watchers also fire while a row is bound (setText with the saved value) and may pass
     * RecyclerView.NO_POSITION; neither is a change by the user, so nothing is stored or logged.
     */
    private void saveSheetText(String key, EditText text, int pos) {
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        String value = text.getText().toString();
        // Typing "ab" one character at a time into row 2's information field stores "a" and then
        // "ab" under "Information_2", with one analytics event each; an unchanged value writes
        // nothing.
        if (value.equals(InformationHelper.getInformationSheetInfo(this, key))) {
            return;
        }
        InformationHelper.storeValueInPreference(this, key, value);
        Helper.setEventInfoSheet(mFirebaseAnalytics, key);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llIconBack:
                finish();
                // Called after finish so that the back animation replaces the default closing
                // transition.
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                break;
            case R.id.rlIconBookmark:
                // The flag flips together with the database write and the icon, so the next tap
                // takes the other branch.
                if (isBookmarked) {
                    Helper.removeDataFromDatabase(this, "25");
                    imgBookmark.startAnimation(animBounce);
                    imgBookmark.setBackgroundResource(R.drawable.icon_bookmark);
                    isBookmarked = false;
                } else {
                    Helper.storeDataInDatabase(this, "25", getString(R.string.lh_label_information_sheet), "true");
                    isBookmarked = true;
                    imgBookmark.startAnimation(animBounce);
                    imgBookmark.setBackgroundResource(R.drawable.icon_bookmarked);
                    // Only adding a bookmark sends an analytics event; removing one logs nothing.
                    Helper.setEventFavorite(mFirebaseAnalytics, "Information Sheet");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The same transition as the back icon, so both ways out of the screen look alike.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
