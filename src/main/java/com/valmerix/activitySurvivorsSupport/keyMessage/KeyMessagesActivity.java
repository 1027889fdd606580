/*
 * Shows the key messages screen and its bookmark toggle. onCreate sets up analytics and the bounce
 * animation, then initView looks up the views, attaches click handling and fills the screen:
 * bookmark state for key "0" comes from DatabaseManager, three text views come from string
 * resources, and two vertical lists come from GBVDataList through KeyMessageAdapter. isBookmarked
 * mirrors the stored state, and onClick flips it while writing or removing the record through
 * Helper. The screen name is logged on each resume, and a favorite event is logged only when a
 * bookmark is added.
 */
package com.valmerix.activitySurvivorsSupport.keyMessage;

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
import com.valmerix.activitySurvivorsSupport.keyMessage.adapter.KeyMessageAdapter;
import com.valmerix.database.DatabaseManager;
import com.valmerix.helper.GBVDataList;
import com.valmerix.helper.Helper;
import com.valmerix.model.ItemImage;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class KeyMessagesActivity extends AppCompatActivity implements View.OnClickListener {

    private CoordinatorLayout coordinatorLayout;
    private LinearLayout llIconBack;
    private TextView tvTextToolbar;
    private RelativeLayout rlIconBookmark;
    private ImageView imgBookmark;
    private RecyclerView recyclerView;
    private RecyclerView recyclerView1;
    private TextView tv1, tv2, tv3;
    /**
     * Cached copy of the stored bookmark state for key "0"; onClick reads it instead of the
     * database, so it must be updated after every store or remove, or the next tap would repeat
     * the same action.
     */
    private boolean isBookmarked;
    private DatabaseManager databaseManager;

    /**
     * Loaded once in onCreate and reused for every bookmark tap in either direction.
     */
    private Animation animBounce;
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_messages);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // initView chains into viewOnClickListener and then setDataInView, so listeners and
        // content are in place before the activity is first shown.
        initView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on each return to the foreground, so the screen name is logged every time
        // the screen becomes visible, not only on creation.
        Helper.setScreenName(mFirebaseAnalytics, "Key Messages");
    }

    private void initView() {
        // Must be created before setDataInView, which calls getBookmarkStatus on it.
        databaseManager = new DatabaseManager(this);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        llIconBack = findViewById(R.id.llIconBack);
        tvTextToolbar = findViewById(R.id.tvTextToolbar);
        rlIconBookmark = findViewById(R.id.rlIconBookmark);
        imgBookmark = findViewById(R.id.imgBookmark);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView1 = findViewById(R.id.recyclerView1);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        // Runs after every findViewById above, since it uses llIconBack and rlIconBookmark and
        // then fills the views.
        viewOnClickListener();
    }

    private void viewOnClickListener() {
        llIconBack.setOnClickListener(this);
        rlIconBookmark.setOnClickListener(this);

        setDataInView();
    }

    private void setDataInView() {
        // "0" is this screen's bookmark key, the same key onClick passes to removeDataFromDatabase
        // and storeDataInDatabase.
        isBookmarked = databaseManager.getBookmarkStatus("0");
        Helper.setBookMarkIcon(imgBookmark, isBookmarked);

        tv1.setText(getString(R.string.useASurvivorCentered));
        tv2.setText(getString(R.string.tvKeyMessageData1));
        tv3.setText(getString(R.string.tvKeyMessageData2));

        setDataInRecyclerView();
        setDataInRecyclerView1();
    }

    private void setDataInRecyclerView() {
        // Rows for the first list come from GBVDataList; the second list uses a separate getter
        // with identical setup.
        List<ItemImage> itemList = new GBVDataList(this).getKeyMessageItemRecyclerView1();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, this list does not take scroll gestures for itself, so it
        // moves with the surrounding layout.
        recyclerView.setNestedScrollingEnabled(false);
        KeyMessageAdapter adapter = new KeyMessageAdapter(this, itemList, new KeyMessageAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void setDataInRecyclerView1() {
        List<ItemImage> itemList = new GBVDataList(this).getKeyMessageItemRecyclerView2();
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView1.setNestedScrollingEnabled(false);
        KeyMessageAdapter adapter = new KeyMessageAdapter(this, itemList, new KeyMessageAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerView1.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        // Only the back area and the bookmark area have handlers; any other id falls through with
        // no effect.
        switch (v.getId()) {
            case R.id.llIconBack:
                finish();
                // Called right after finish so the reverse transition replaces the default exit
                // animation.
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                break;
            case R.id.rlIconBookmark:
                // Example: opened with no stored bookmark, the first tap stores key "0" and sets
                // true, and a second tap removes it and sets false.
                if (isBookmarked) {
                    Helper.removeDataFromDatabase(this, "0");
                    imgBookmark.startAnimation(animBounce);
                    imgBookmark.setBackgroundResource(R.drawable.icon_bookmark);
                    isBookmarked = false;
                } else {
                    // Stores key "0" with the key_messages title and "true"; the favorite event
                    // below is sent only on this add path, never on removal.
                    Helper.storeDataInDatabase(this, "0", getString(R.string.key_messages), "true");
                    isBookmarked = true;
                    imgBookmark.startAnimation(animBounce);
                    imgBookmark.setBackgroundResource(R.drawable.icon_bookmarked);
                    Helper.setEventFavorite(mFirebaseAnalytics, "Key Messages");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same transition pair as the toolbar back button, so both exits look alike.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
