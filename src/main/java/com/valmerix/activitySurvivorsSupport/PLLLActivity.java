/*
 * Shows the guidance for one of four sections, selected by the title and position extras on the
 * launching intent. Tapping a section icon either shows that section's fragment directly (Prepare)
 * or opens a panel that lists two topics and a set of steps. Picking a topic or a step swaps a
 * fragment into the body container, collapses the panel and updates the bookmark icon. The
 * section, topic and step picked are kept in static fields on Constant, and the bookmark toggle
 * reads them back to choose a numeric key. Four boolean flags record which section's panel was
 * last opened, so a second tap on the same icon collapses it.
 */
package com.valmerix.activitySurvivorsSupport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activitySurvivorsSupport.adapter.TopicAdapter;
import com.valmerix.activitySurvivorsSupport.adapter.TopicStepAdapter;
import com.valmerix.activitySurvivorsSupport.link.LinkDosDontsFragment;
import com.valmerix.activitySurvivorsSupport.link.LinkStepByStepFragment;
import com.valmerix.activitySurvivorsSupport.listen.ListenDosDontsFragment;
import com.valmerix.activitySurvivorsSupport.listen.ListenStepFragment;
import com.valmerix.activitySurvivorsSupport.look.LookDosDontsFragment;
import com.valmerix.activitySurvivorsSupport.look.LookStepFragment;
import com.valmerix.activitySurvivorsSupport.prepare.PrepareStepByStepFragment;
import com.valmerix.database.DatabaseManager;
import com.valmerix.expandablelayout.ExpandableLayout;
import com.valmerix.helper.Constant;
import com.valmerix.helper.Helper;
import com.valmerix.model.Topic;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own clicks: every clickable view registers this activity as its listener, and
 * onClick routes by view id.
 */
public class PLLLActivity extends AppCompatActivity implements View.OnClickListener {

    //    region ================================= Variable =================================
    private CoordinatorLayout coordinatorLayout;
    private LinearLayout llIconBack;
    private TextView tvTextToolbar;
    private RelativeLayout rlIconBookmark;
    private ImageView imgBookmark, imgPrepare, imgLook, imgListen, imgLink;
    /**
     * Panel that holds the topic and step lists; expanded by animSlideDown and collapsed by
     * animSlideUp.
     */
    private ExpandableLayout exLayout;
    /**
     * Loaded in onCreate before initView, because the bookmark toggle plays it and the views can
     * trigger that as soon as listeners are set.
     */
    private Animation animBounce;

    private ImageView imgTrianglePrepare, imgTriangleLook, imgTriangleListen, imgTriangleLink;
    private TextView tvTextTopicTitle;
    private RecyclerView recyclerViewTopic, recyclerViewSubTopic;

    /**
     * Each expand handler writes all four flags, so after any of them runs at most one flag is
     * true; a true flag means the next tap on that icon collapses instead of expanding.
     */
    private boolean isPrepareClicked = false, isLookClicked = false,
            isListenClicked = false, isLinkClicked = false;

    private Intent intent;
    private DatabaseManager databaseManager;
    /**
     * Read-status cached from the most recent setBookmarkIcon call; bookMarkSet flips it without
     * reading storage again, so it is only right for the key last passed to setBookmarkIcon.
     */
    private boolean isBookmarked;

    private String topicName = "";
    private int topicPosition = 0, topicStepPosition = 0;

    /**
     * Section name from the intent; setDataInView calls equalsIgnoreCase on it, so it must be
     * non-null.
     */
    private String titleToolbarName;
    /**
     * Topic position as text; when present it must parse as an int, or Integer.parseInt throws in
     * setDataInView.
     */
    private String titleToolbarPosition;
    private FirebaseAnalytics mFirebaseAnalytics;
    //    endregion

    //    region ================================= Life-cycle Methods =================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plll);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Starts the chain initView, then viewOnClickListener, then setDataInView, so every view
        // is found before listeners are set and before any data is shown.
        initView();
    }
//    endregion


//    region ================================= Helper Methods =================================

    private void initView() {
        // Both extras are read once here; nothing else in this class re-reads the intent.
        titleToolbarName = getIntent().getStringExtra(Constant.KEY_TITLE);
        titleToolbarPosition = getIntent().getStringExtra(Constant.KEY_TITLE_POSITION);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        llIconBack = findViewById(R.id.llIconBack);
        tvTextToolbar = findViewById(R.id.tvTextToolbar);

        rlIconBookmark = findViewById(R.id.rlIconBookmark);
        imgBookmark = findViewById(R.id.imgBookmark);

        imgPrepare = findViewById(R.id.imgPrepare);
        imgLook = findViewById(R.id.imgLook);
        imgListen = findViewById(R.id.imgListen);
        imgLink = findViewById(R.id.imgLink);
        exLayout = findViewById(R.id.exLayout);

        imgTrianglePrepare = findViewById(R.id.imgTrianglePrepare);
        imgTriangleLook = findViewById(R.id.imgTriangleLook);
        imgTriangleListen = findViewById(R.id.imgTriangleListen);
        imgTriangleLink = findViewById(R.id.imgTriangleLink);

        tvTextTopicTitle = findViewById(R.id.tvTextTopicTitle);
        recyclerViewTopic = findViewById(R.id.recyclerViewTopic);
        recyclerViewSubTopic = findViewById(R.id.recyclerViewSubTopic);

        // Data is shown only after listeners are registered, because setDataInView may already
        // load a fragment and set the bookmark icon.
        viewOnClickListener();
    }

    private void viewOnClickListener() {
        llIconBack.setOnClickListener(this);
        rlIconBookmark.setOnClickListener(this);
        imgPrepare.setOnClickListener(this);
        imgLook.setOnClickListener(this);
        imgListen.setOnClickListener(this);
        imgLink.setOnClickListener(this);
        setDataInView();
    }

    private void setDataInView() {
        if (!TextUtils.isEmpty(titleToolbarName))
            tvTextToolbar.setText(titleToolbarName);

        // With a position extra the matching fragment opens at once; without it only the toolbar
        // title and icon are set.
        if (!TextUtils.isEmpty(titleToolbarPosition)) {
            // Only the name is stored here; openBookMark later reads the topic and step positions
            // from the static fields as they currently stand.
            Constant.BOOKMARK_TOPIC_NAME = titleToolbarName;
            // For example, title Look with position "0" opens LookDosDontsFragment and loads the
            // bookmark state for key "5".
            setDataInViewDetail(Integer.parseInt(titleToolbarPosition), titleToolbarName);
        }

        // Highlights the section icon again and logs a screen name; analytics is sent only for
        // Prepare and Look here.
        if (titleToolbarName.equalsIgnoreCase(getString(R.string.prepare))) {
            imgPrepare.setBackgroundResource(R.drawable.prepare_dark);
            Helper.setScreenName(mFirebaseAnalytics, "Prepare");
        } else if (titleToolbarName.equalsIgnoreCase(getString(R.string.look))) {
            imgLook.setBackgroundResource(R.drawable.look_dark);
            Helper.setScreenName(mFirebaseAnalytics, "Look");
        } else if (titleToolbarName.equalsIgnoreCase(getString(R.string.listen))) {
            imgListen.setBackgroundResource(R.drawable.listen_dark);
        } else if (titleToolbarName.equalsIgnoreCase(getString(R.string.link))) {
            imgLink.setBackgroundResource(R.drawable.link_dark);
        }
    }

    private void setBookmarkIcon(String topicId) {
        //        region *** Database Bookmark Set ***
        databaseManager = new DatabaseManager(PLLLActivity.this);
        // A new DatabaseManager is created on each call; the status read here decides both the
        // icon and the next action of bookMarkSet.
        isBookmarked = databaseManager.getBookmarkStatus(topicId);
        Helper.setBookMarkIcon(imgBookmark, isBookmarked);
//        endregion
    }

//    endregion

//    region ================================= Listener Methods =================================

    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no action.
        switch (v.getId()) {
            case R.id.llIconBack:
                finish();
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                break;
            case R.id.rlIconBookmark:
                openBookMark();
                break;
            case R.id.imgPrepare:
                doActionExpandPrepare();
                break;
            case R.id.imgLook:
                doActionExpandLook();
                break;
            case R.id.imgListen:
                doActionExpandListen();
                break;
            case R.id.imgLink:
                doActionExpandLink();
                break;
        }
    }

    private void openBookMark() {

        // Prepare has a single bookmark key, "4", used only when the stored topic position is 1,
        // the value doActionExpandPrepare writes.
        if (Constant.BOOKMARK_TOPIC_NAME.equalsIgnoreCase(getString(R.string.prepare))) {
            if (Constant.BOOKMARK_TOPIC_POSTION == 1) {
                bookMarkSet("4", getString(R.string.prepare));
            }
            Helper.setEventFavorite(mFirebaseAnalytics, "Prepare");
        } else if (Constant.BOOKMARK_TOPIC_NAME.equalsIgnoreCase(getString(R.string.look))) {
            // Topic position 0 maps to key "5" and 1 to key "6"; a step click stores position -1,
            // so neither matches and only the step block below toggles.
            if (Constant.BOOKMARK_TOPIC_POSTION == 0) {
                bookMarkSet("5", getString(R.string.lookDoDoNot));
            } else if (Constant.BOOKMARK_TOPIC_POSTION == 1) {
                bookMarkSet("6", getString(R.string.lookStepByStep));
            }

            // Steps 0 to 3 map to keys "7" to "10"; a topic click stores step -1, so this block is
            // skipped and only one key is toggled per tap.
            if (Constant.BOOKMARK_TOPIC_STEP_POSTION == 0) {
                bookMarkSet("7", getString(R.string.step1));
            } else if (Constant.BOOKMARK_TOPIC_STEP_POSTION == 1) {
                bookMarkSet("8", getString(R.string.step2));
            } else if (Constant.BOOKMARK_TOPIC_STEP_POSTION == 2) {
                bookMarkSet("9", getString(R.string.step3));
            } else if (Constant.BOOKMARK_TOPIC_STEP_POSTION == 3) {
                bookMarkSet("10", getString(R.string.step4));
            }
            Helper.setEventFavorite(mFirebaseAnalytics, "Look");
        } else if (Constant.BOOKMARK_TOPIC_NAME.equalsIgnoreCase(getString(R.string.listen))) {
            // Listen has no steps, so only the topic keys "11" and "12" are handled.
            if (Constant.BOOKMARK_TOPIC_POSTION == 0) {
                bookMarkSet("11", getString(R.string.listenDo));
            } else if (Constant.BOOKMARK_TOPIC_POSTION == 1) {
                bookMarkSet("12", getString(R.string.listenStep));
            }
            Helper.setEventFavorite(mFirebaseAnalytics, "Listen");
        } else if (Constant.BOOKMARK_TOPIC_NAME.equalsIgnoreCase(getString(R.string.link))) {
            // Same scheme as Look: topics map to "13" and "14", steps 0 to 3 to "15" to "18".
            if (Constant.BOOKMARK_TOPIC_POSTION == 0) {
                bookMarkSet("13", getString(R.string.linkDo));
            } else if (Constant.BOOKMARK_TOPIC_POSTION == 1) {
                bookMarkSet("14", getString(R.string.linkStep));
            }

            if (Constant.BOOKMARK_TOPIC_STEP_POSTION == 0) {
                bookMarkSet("15", getString(R.string.linkStep1));
            } else if (Constant.BOOKMARK_TOPIC_STEP_POSTION == 1) {
                bookMarkSet("16", getString(R.string.linkStep2));
            } else if (Constant.BOOKMARK_TOPIC_STEP_POSTION == 2) {
                bookMarkSet("17", getString(R.string.linkStep3));
            } else if (Constant.BOOKMARK_TOPIC_STEP_POSTION == 3) {
                bookMarkSet("18", getString(R.string.linkStep4));
            }
            Helper.setEventFavorite(mFirebaseAnalytics, "Link");
        }
    }

    /**
     * Toggles the bookmark for key topicId. Removal goes through the database helper and adding goes
     * through the shared-data helper, both with the same key. The icon and isBookmarked flip
     * locally without re-reading storage.
     */
    private void bookMarkSet(String topicId, String name) {
        //        region *** Database Bookmark Set ***
        if (isBookmarked) {
            /*Remove Bookmark*/
            Helper.removeDataFromDatabase(PLLLActivity.this, topicId);

            imgBookmark.startAnimation(animBounce);
            imgBookmark.setBackgroundResource(R.drawable.icon_bookmark);
            isBookmarked = false;
        } else {
            /*Add Bookmark*/
            Helper.storeDataInDatabase(PLLLActivity.this, topicId, name, "true");
            // Both branches leave isBookmarked as the opposite of its entry value and play the
            // bounce before swapping the icon.
            isBookmarked = true;

            imgBookmark.startAnimation(animBounce);
            imgBookmark.setBackgroundResource(R.drawable.icon_bookmarked);
        }
//        endregion
    }

    private void doActionExpandPrepare() {
        // A second tap only clears the flags; Prepare never expands the panel, so nothing needs
        // collapsing.
        if (isPrepareClicked) {
            isPrepareClicked = false;
            isLookClicked = false;
            isListenClicked = false;
            isLinkClicked = false;
        } else {
            /*Store TabName in constant*/
            Constant.BOOKMARK_TOPIC_NAME = getString(R.string.prepare);
            // Prepare goes straight to its step-by-step view, so the static state is set to topic
            // 1 with no step, which openBookMark maps to key "4".
            Constant.BOOKMARK_TOPIC_POSTION = 1;
            Constant.BOOKMARK_TOPIC_STEP_POSTION = -1;
            setDataInViewDetail(1, getString(R.string.prepare));

            imgTrianglePrepare.setVisibility(View.VISIBLE);
            imgTriangleLook.setVisibility(View.INVISIBLE);
            imgTriangleListen.setVisibility(View.INVISIBLE);
            imgTriangleLink.setVisibility(View.INVISIBLE);

            // Set after setDataInViewDetail, which clears isPrepareClicked, so this assignment is
            // the one that stays.
            isPrepareClicked = true;
            isLookClicked = false;
            isListenClicked = false;
            isLinkClicked = false;
        }
    }

    private void doActionExpandLook() {
        // Lists are rebuilt on every tap, including taps that only collapse; indices 0 and 1 match
        // the fragment choice in setDataInViewDetail.
        List<Topic> topicList = new ArrayList<>();
        topicList.add(new Topic(getString(R.string.doDoNotAndWhatToSay)));
        topicList.add(new Topic(getString(R.string.stepByStepGuidance)));

        // Four steps, indices 0 to 3, matching the step keys "7" to "10".
        List<Topic> topicStepList = new ArrayList<>();
        topicStepList.add(new Topic(getString(R.string.stepOne)));
        topicStepList.add(new Topic(getString(R.string.stepTwo)));
        topicStepList.add(new Topic(getString(R.string.stepThree)));
        topicStepList.add(new Topic(getString(R.string.step4)));

        if (isLookClicked) {
            animSlideUp();
            isPrepareClicked = false;
            isLookClicked = false;
            isListenClicked = false;
            isLinkClicked = false;
        } else {
            // Both adapters are bound before the panel expands, so the lists are filled when the
            // slide-down animation starts.
            setDataInTopic(recyclerViewTopic, topicList, getString(R.string.look));
            setDataInTopicSteps(recyclerViewSubTopic, topicStepList, getString(R.string.look));

            imgTrianglePrepare.setVisibility(View.INVISIBLE);
            imgTriangleLook.setVisibility(View.VISIBLE);
            imgTriangleListen.setVisibility(View.INVISIBLE);
            imgTriangleLink.setVisibility(View.INVISIBLE);

            animSlideDown();
            isPrepareClicked = false;
            isLookClicked = true;
            isListenClicked = false;
            isLinkClicked = false;
        }
    }

    private void doActionExpandListen() {
        List<Topic> topicList = new ArrayList<>();
        topicList.add(new Topic(getString(R.string.doDoNotAndWhatToSay)));
        topicList.add(new Topic(getString(R.string.stepByStepGuidance)));

        // Empty step list: Listen shows only its two topics and no step rows.
        ArrayList<Topic> topicStepList = new ArrayList<>();

        if (isListenClicked) {
            animSlideUp();
            isPrepareClicked = false;
            isLookClicked = false;
            isListenClicked = false;
            isLinkClicked = false;
        } else {
            setDataInTopic(recyclerViewTopic, topicList, getString(R.string.listen));
            setDataInTopicSteps(recyclerViewSubTopic, topicStepList, getString(R.string.listen));

            imgTrianglePrepare.setVisibility(View.INVISIBLE);
            imgTriangleLook.setVisibility(View.INVISIBLE);
            imgTriangleListen.setVisibility(View.VISIBLE);
            imgTriangleLink.setVisibility(View.INVISIBLE);

            animSlideDown();
            isPrepareClicked = false;
            isLookClicked = false;
            isListenClicked = true;
            isLinkClicked = false;
        }
    }

    private void doActionExpandLink() {
        List<Topic> topicList = new ArrayList<>();
        topicList.add(new Topic(getString(R.string.doDoNotAndWhatToSay)));
        topicList.add(new Topic(getString(R.string.stepByStepGuidance)));

        List<Topic> topicStepList = new ArrayList<>();
        // Four steps, indices 0 to 3, matching the step keys "15" to "18".
        topicStepList.add(new Topic(getString(R.string.supportingTheSurvivor)));
        topicStepList.add(new Topic(getString(R.string.providingAccurate)));
        topicStepList.add(new Topic(getString(R.string.compassionatelyEnding)));
        topicStepList.add(new Topic(getString(R.string.afterTheConversation)));

        if (isLinkClicked) {
            animSlideUp();
            isPrepareClicked = false;
            isLookClicked = false;
            isListenClicked = false;
            isLinkClicked = false;
        } else {
            setDataInTopic(recyclerViewTopic, topicList, getString(R.string.link));
            setDataInTopicSteps(recyclerViewSubTopic, topicStepList, getString(R.string.link));

            imgTrianglePrepare.setVisibility(View.INVISIBLE);
            imgTriangleLook.setVisibility(View.INVISIBLE);
            imgTriangleListen.setVisibility(View.INVISIBLE);
            imgTriangleLink.setVisibility(View.VISIBLE);

            animSlideDown();
            isPrepareClicked = false;
            isLookClicked = false;
            isListenClicked = false;
            isLinkClicked = true;
        }
    }

    private void setDataInTopic(RecyclerView recyclerViewTopic, List<Topic> topicList, String titleName) {
        // Called on every expand, so the layout manager and adapter are replaced each time instead
        // of being reused.
        recyclerViewTopic.setHasFixedSize(true);
        recyclerViewTopic.setLayoutManager(
                new LinearLayoutManager(PLLLActivity.this,
                        LinearLayoutManager.VERTICAL, false));
        // set the adapter
        TopicAdapter adapter = new TopicAdapter(PLLLActivity.this,
                titleName, topicList, new TopicAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {

                // Only Look, Listen and Link get screen names; Prepare never reaches this list.
                if (titleName.equalsIgnoreCase(getString(R.string.look))) {
                    if (position == 0) {
                        Helper.setScreenName(mFirebaseAnalytics, "Look - Do's, Don'ts and What to Say");
                    } else if (position == 1) {
                        Helper.setScreenName(mFirebaseAnalytics, "Look - Step by Step Guidance");
                    }
                } else if (titleName.equalsIgnoreCase(getString(R.string.listen))) {
                    if (position == 0) {
                        Helper.setScreenName(mFirebaseAnalytics, "Listen - Do's, Don'ts and What to Say");
                    } else if (position == 1) {
                        Helper.setScreenName(mFirebaseAnalytics, "Listen - Step by Step Guidance");
                    }
                } else if (titleName.equalsIgnoreCase(getString(R.string.link))) {
                    if (position == 0) {
                        Helper.setScreenName(mFirebaseAnalytics, "Link - Do's, Don'ts and What to Say");
                    } else if (position == 1) {
                        Helper.setScreenName(mFirebaseAnalytics, "Link - Step by Step Guidance");
                    }
                }

                // Step -1 marks a topic choice, so openBookMark and setDataInViewDetail skip their
                // step branches.
                Constant.BOOKMARK_TOPIC_NAME = titleName;
                Constant.BOOKMARK_TOPIC_POSTION = position;
                Constant.BOOKMARK_TOPIC_STEP_POSTION = -1;
                setDataInViewDetail(position, titleName);

                // it will remove the  shared preference values
                Helper.clearPreferenceData(PLLLActivity.this, getString(R.string.look));
                Helper.clearPreferenceData(PLLLActivity.this, getString(R.string.listen));
                Helper.clearPreferenceData(PLLLActivity.this, getString(R.string.link));
                // it will store the values to preference
                Helper.storeValueInPreference(PLLLActivity.this, titleName, Helper.survivor.type.name(), titleName);
                // The stored record for the picked section is type, topic position and subposition
                // -1; a step click writes the reverse pair.
                Helper.storeValueInPreference(PLLLActivity.this, titleName, Helper.survivor.position.name(), String.valueOf(position));
                Helper.storeValueInPreference(PLLLActivity.this, titleName, Helper.survivor.subposition.name(), "-1");
            }
        });
        recyclerViewTopic.setNestedScrollingEnabled(false);
        recyclerViewTopic.setAdapter(adapter);
    }

    private void setDataInTopicSteps(RecyclerView recyclerViewSubTopic, List<Topic> topicStepList, String titleName) {
        recyclerViewSubTopic.setHasFixedSize(true);
        recyclerViewSubTopic.setLayoutManager(
                new LinearLayoutManager(PLLLActivity.this,
                        LinearLayoutManager.VERTICAL, false));
        // set the adapter
        TopicStepAdapter adapter = new TopicStepAdapter(PLLLActivity.this,
                titleName, topicStepList, new TopicStepAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {

                // A step always opens the section's step-by-step view (topic position 1). Which
                // step is shown is carried only through BOOKMARK_TOPIC_STEP_POSTION and the
                // preferences below.
                Constant.BOOKMARK_TOPIC_NAME = titleName;
                Constant.BOOKMARK_TOPIC_POSTION = -1;
                Constant.BOOKMARK_TOPIC_STEP_POSTION = position;
                setDataInViewDetail(1, titleName);

                // it will remove the  shared preference values
                Helper.clearPreferenceData(PLLLActivity.this, getString(R.string.look));
                Helper.clearPreferenceData(PLLLActivity.this, getString(R.string.listen));
                Helper.clearPreferenceData(PLLLActivity.this, getString(R.string.link));
                // it will store the values to preference
                Helper.storeValueInPreference(PLLLActivity.this, titleName, Helper.survivor.type.name(), titleName);
                // Position -1 and subposition set to the step index, the reverse of a topic click.
                Helper.storeValueInPreference(PLLLActivity.this, titleName, Helper.survivor.position.name(), "-1");
                Helper.storeValueInPreference(PLLLActivity.this, titleName, Helper.survivor.subposition.name(), String.valueOf(position));
            }
        });
        recyclerViewSubTopic.setNestedScrollingEnabled(false);
        recyclerViewSubTopic.setAdapter(adapter);
    }

    /**
     * Picks the fragment and bookmark key from titleName and position, highlights that section's
     * icon, and clears its expand flag so the next icon tap opens the panel again. For example,
     * Look with position 1 and step 2 loads key "6" and then key "9"; the later call wins, so the
     * icon and isBookmarked reflect key "9".
     */
    private void setDataInViewDetail(int position, String titleName) {

        // Stays null for any position other than 0 or 1, or 1 for Prepare, and then no transaction
        // runs.
        Fragment fragment = null;

        if (titleName.equalsIgnoreCase(getString(R.string.look))) {
            // Cleared because a fragment is about to be shown and the panel collapsed, so the next
            // tap on Look should expand again.
            isLookClicked = false;
            imgPrepare.setBackgroundResource(R.drawable.prepare_white);
            imgLook.setBackgroundResource(R.drawable.look_dark);
            imgListen.setBackgroundResource(R.drawable.listen_white);
            imgLink.setBackgroundResource(R.drawable.link_white);
            if (position == 0) {
                fragment = new LookDosDontsFragment();
                setBookmarkIcon("5");
            } else if (position == 1) {
                fragment = new LookStepFragment();

                setBookmarkIcon("6");
            }

            // Runs after the topic key, so for a step click it overrides the topic key's bookmark
            // state.
            if (Constant.BOOKMARK_TOPIC_STEP_POSTION == 0) {
                setBookmarkIcon("7");
            } else if (Constant.BOOKMARK_TOPIC_STEP_POSTION == 1) {
                setBookmarkIcon("8");
            } else if (Constant.BOOKMARK_TOPIC_STEP_POSTION == 2) {
                setBookmarkIcon("9");
            } else if (Constant.BOOKMARK_TOPIC_STEP_POSTION == 3) {
                setBookmarkIcon("10");
            }
        } else if (titleName.equalsIgnoreCase(getString(R.string.listen))) {
            // Listen has no step keys; only the topic keys "11" and "12" apply.
            isListenClicked = false;
            imgPrepare.setBackgroundResource(R.drawable.prepare_white);
            imgLook.setBackgroundResource(R.drawable.look_white);
            imgListen.setBackgroundResource(R.drawable.listen_dark);
            imgLink.setBackgroundResource(R.drawable.link_white);
            if (position == 0) {
                fragment = new ListenDosDontsFragment();
                setBookmarkIcon("11");
            } else if (position == 1) {
                fragment = new ListenStepFragment();
                setBookmarkIcon("12");
            }
        } else if (titleName.equalsIgnoreCase(getString(R.string.link))) {
            isLinkClicked = false;
            imgPrepare.setBackgroundResource(R.drawable.prepare_white);
            imgLook.setBackgroundResource(R.drawable.look_white);
            imgListen.setBackgroundResource(R.drawable.listen_white);
            imgLink.setBackgroundResource(R.drawable.link_dark);
            if (position == 0) {
                fragment = new LinkDosDontsFragment();
                setBookmarkIcon("13");
            } else if (position == 1) {
                fragment = new LinkStepByStepFragment();

                setBookmarkIcon("14");
            }

            // As for Look, a step index 0 to 3 overrides the topic key with "15" to "18".
            if (Constant.BOOKMARK_TOPIC_STEP_POSTION == 0) {
                setBookmarkIcon("15");
            } else if (Constant.BOOKMARK_TOPIC_STEP_POSTION == 1) {
                setBookmarkIcon("16");
            } else if (Constant.BOOKMARK_TOPIC_STEP_POSTION == 2) {
                setBookmarkIcon("17");
            } else if (Constant.BOOKMARK_TOPIC_STEP_POSTION == 3) {
                setBookmarkIcon("18");
            }
        } else if (titleName.equalsIgnoreCase(getString(R.string.prepare))) {
            isPrepareClicked = false;
            imgPrepare.setBackgroundResource(R.drawable.prepare_dark);
            imgLook.setBackgroundResource(R.drawable.look_white);
            imgListen.setBackgroundResource(R.drawable.listen_white);
            imgLink.setBackgroundResource(R.drawable.link_white);
            // Prepare only has position 1; position 0 gives no fragment and no bookmark read.
            if (position == 1) {
                fragment = new PrepareStepByStepFragment();
                setBookmarkIcon("4");
            }
        }


        // Collapse, title change and transaction all happen only when a fragment was chosen.
        if (fragment != null) {
            animSlideUp();
            tvTextToolbar.setText(titleName);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment the body container held; the transaction is not
            // added to the back stack, so Back leaves the activity.
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.commit();
        }


    }

    private void animSlideUp() {
        Animation slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        exLayout.startAnimation(slideUpAnim);
        // new Handler() posts to the main looper here, and the collapse is delayed 500 ms so the
        // slide-up animation can play before the panel closes.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                exLayout.collapse();
            }
        }, 500);
    }

    private void animSlideDown() {
        // Unlike slide-up, expansion is not delayed, so the panel opens while the animation runs.
        Animation slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        exLayout.startAnimation(slideDownAnim);
        exLayout.expand();
    }

    //    endregion


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same exit animation as the back icon in onClick, so both ways out look alike.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
