/*
 * Lets the user search sub-topics across all topics and shows the matches in a list. On create it
 * reads text through Helper.readTextFile, parses it with Helper.parseJson, and flattens each
 * topic's sub-topic list into one list that feeds a SearchAdapter. Every edit to the search box
 * runs the adapter's filter with the current text, so the keyboard's search action and the search
 * icon only hide the keyboard. Each resume reports the screen name "Search" to Firebase Analytics.
 */
package com.valmerix.activitySearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activitySearch.adapter.SearchAdapter;
import com.valmerix.helper.Helper;
import com.valmerix.model.ResultEntity;
import com.valmerix.model.SubTopic;
import com.valmerix.model.Topic;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {
    private Intent intent;
    private CoordinatorLayout coordinatorLayout;
    private LinearLayout llIconBack, llSearch;
    private EditText edSearch;
    private RecyclerView recyclerView;
    private SearchAdapter searchAdapter;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set on every resume, not only on create, so coming back to this screen reports it again.
        Helper.setScreenName(mFirebaseAnalytics, "Search");
    }

    private void initViews() {
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        llIconBack = findViewById(R.id.llIconBack);
        llSearch = findViewById(R.id.llSearch);
        edSearch = findViewById(R.id.edSearch);
        recyclerView = findViewById(R.id.recyclerView);

        getSubTopicList();
        viewOnClickListener();
    }

    /**
     * Sub-topics keep topic order, then their order inside each topic; for example topics with 2
     * and 3 sub-topics give a list of 5, the first topic's two coming first.
     */
    private List<SubTopic> getSubTopicList() {
        String json = Helper.readTextFile(this);
        ResultEntity resultEntity = Helper.parseJson(json);

        List<SubTopic> subTopicList = new ArrayList<>();

        for (int i = 0; i < resultEntity.getTopicList().size(); i++) {
            Topic topic = resultEntity.getTopicList().get(i);
            subTopicList.addAll(topic.getSubTopicList());
        }

        return subTopicList;
    }

    private void viewOnClickListener() {
        llIconBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);

        setItemInAdapter();
    }

    private void setItemInAdapter() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adapter gets a freshly parsed list built by its own getSubTopicList call.
        searchAdapter = new SearchAdapter(this, getSubTopicList());
        recyclerView.setAdapter(searchAdapter);

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every character change, so results update without pressing
                // search.
                searchAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action lets
                // the default handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Focus is cleared first so the box no longer holds input focus, then the keyboard is hidden
     * using the box's window token.
     */
    private void performSearch() {
        // Hide keyboard
        edSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llIconBack:
                finish();
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                break;

            case R.id.llSearch:
                performSearch();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, so the reverse slide replaces
        // the default exit animation.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
