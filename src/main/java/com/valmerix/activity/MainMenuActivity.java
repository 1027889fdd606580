/*
 * Runs the app's main menu screen as an Android activity. onCreate builds a sliding side drawer
 * (right-hand for the "ar" language, left-hand otherwise) and then a chain of init methods, each
 * calling the next: view lookups, click listeners, a stored-survey upload and the resources list.
 * Every registered view shares one onClick switch keyed on view id. Taps either start another
 * activity or toggle expandable panels whose lists are filled by adapters, and row picks are
 * written to static Constant fields and preferences before launching. Bookmarks reload on every
 * onResume, and choosing a language saves it and restarts the activity.
 */
package com.valmerix.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.valmerix.activity.adapter.ItemBookmarkAdapter;
import com.valmerix.activity.adapter.LanguageAdapter;
import com.valmerix.activityMyTools.InfoSheetActivity;
import com.valmerix.activityOtherResources.BackgroundNoteActivity;
import com.valmerix.activityOtherResources.FAQsActivity;
import com.valmerix.activityOtherResources.UserGuideActivity;
import com.valmerix.activityOtherResources.adapter.OtherResourcesAdapter;
import com.valmerix.activityPdfDownload.PdfViewerForOffline;
import com.valmerix.activitySearch.SearchActivity;
import com.valmerix.activitySurvivorsSupport.PLLLActivity;
import com.valmerix.activitySurvivorsSupport.adapter.TopicAdapter;
import com.valmerix.activitySurvivorsSupport.adapter.TopicStepAdapter;
import com.valmerix.activitySurvivorsSupport.adapter.TopicSupportAdapter;
import com.valmerix.activitySurvivorsSupport.decisionTree.DecisionTreeActivity;
import com.valmerix.activitySurvivorsSupport.keyMessage.KeyMessagesActivity;
import com.valmerix.activitySurvivorsSupport.link.adapter.TopicLinkAdapter;
import com.valmerix.activitySurvivorsSupport.link.adapter.TopicLinkStepAdapter;
import com.valmerix.activitySurvivorsSupport.listen.adapter.TopicListenAdapter;
import com.valmerix.activitySurvivorsSupport.look.adapter.TopicLookAdapter;
import com.valmerix.activitySurvivorsSupport.look.adapter.TopicLookStepAdapter;
import com.valmerix.activitySurvivorsSupport.psea.PSEAActivity;
import com.valmerix.activitySurvivorsSupport.supportingChildren.SupportingChildrenAdolescent;
import com.valmerix.activitySurvivorsSupport.survivor.SurvivorPerspectiveActivity;
import com.valmerix.database.DatabaseManager;
import com.valmerix.expandablelayout.ExpandableLayout;
import com.valmerix.feedback.FeedbackActivity;
import com.valmerix.helper.Constant;
import com.valmerix.helper.GBVDataList;
import com.valmerix.helper.Helper;
import com.valmerix.helper.PreferenceHelper;
import com.valmerix.model.Language;
import com.valmerix.model.OtherResources;
import com.valmerix.model.Topic;
import com.valmerix.network.APIClient;
import com.valmerix.network.EndPoints;
import com.valmerix.network.Utility;
import com.valmerix.survey.SurveyActivity;
import com.valmerix.survey.model.Step;
import com.valmerix.survey.model.SurveyPost;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yarolegovich.slidingrootnav.SlideGravity;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.callback.DragListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity acts as its own View.OnClickListener, so every view registered with `this` reaches
 * the same onClick method, which tells them apart only by view id.
 */
public class MainMenuActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * tvNoBookmark and bookmarkRecyclerView take turns being visible, depending on whether the
     * bookmark list from the database is empty.
     */
    private TextView drawerItemSupportingResources, tvNoBookmark, tvTextTopicTitle, tvCountryName;
    /**
     * Rows of the drawer and circles of the main content. Those registered in
     * viewOnClickListenerSideMenu and viewOnClickListenerMainContent are dispatched by their id in
     * onClick.
     */
    private LinearLayout
            llKeyMessage, llSupportingReference, llSupportingChildrenDosDonts, llSupportingChildrenKey,
            llHowToPrepareLookListenLink, llSupportingChildrenAndAdolescents,
            llFaq, llBackgroundNote, llBackgroundNoteOfflinePdf,
            llUserGuideAndTrainingOtherResources, llDrawerItemHome,
            llUserGuideAndTrainingDownload, llPocketGuideOfflinePdf, llPocketGuideOnlinePdf, llInfoSheet,
            llMyBookmarks, llDrawerItemChangeLanguage, llDrawerItemConnectWithUs,
            llDrawerItemTermsOfUse, llDrawerItemSurvey, llDrawerItemFeedback,
            iconNavigation, llCountry,
            llDecisionTree, llDecisionTreeCircle, llPSEA, llOtherResource, llInformationSheet,
            llPSEACircle, llSurvivorPerspective, llSurvivorPerspectiveCircle, llKeyMessageCircle,
            llLookCircle, llListenCircle, llLinkCircle, llPrepareCircle,
            llExpand, llSupportingChildrenCircle;

    /**
     * Drawer section headers. A tap on one of these expands or collapses the matching
     * ExpandableLayout below it.
     */
    private RelativeLayout rlDrawerItemSurvivorSupportTools, rlDrawerItemSupportingResources,
            rlDrawerItemOtherResources, rlMyTools, rlDrawerItemDownloads, rlSearch;

    /**
     * Collapsible areas. The drawer sections are toggled by checking isExpanded. exLayout and
     * exLayoutTriangle are shared by the Look, Listen and Link panels, while exSupportLayout and
     * exLayoutSupport belong to the supporting-children panel only.
     */
    private ExpandableLayout
            exMyTools, exSupportingResources, exExpandSurvivorTools, exOtherResources, exLayoutTriangle,
            exLayout, exDownloads, exLayoutSupport, exSupportLayout;

    /**
     * Arrow images of the drawer sections, whose background is swapped on each toggle, and
     * triangle markers placed under whichever circle has its panel open.
     */
    private ImageView
            imgMyToolsExpand, imgSurvivorSupportToolsExpand, imgSurvivorOtherResourcesExpand,
            imgSupportingResourcesExpand, imgDownloadsExpand, imgTrianglePrepare,
            imgTriangleLook, imgTriangleListen, imgTriangleLink, imgSupportingResourcesHome,
            imgCountry, imgTriangleSupport;

    /**
     * Loaded once in onCreate and shared by all four drawer-section arrows, so they must exist
     * before any click can reach onClick.
     */
    private Animation startRotateAnimation, exitRotateAnimation;

    /**
     * Built and injected in onCreate. onClick, closeDrawerMenu and onBackPressed query and change
     * its open state.
     */
    private SlidingRootNav slidingRootNav;

    /**
     * One Intent field reused by every launch path and overwritten before each start.
     * setIntentExtras puts extras on whatever this field holds at the time of the call.
     */
    private Intent intent;

    /**
     * Held in a field so the click callback created in setDataInTopic can call
     * notifyDataSetChanged on the adapter that is currently showing. It is replaced each time that
     * method runs.
     */
    private TopicAdapter topicAdapter;
    /**
     * Same role as topicAdapter, for the step list filled by setDataInTopicSteps.
     */
    private TopicStepAdapter topicStepAdapter;
    private TopicLookAdapter topicLookAdapter;
    private TopicLookStepAdapter topicLookStepAdapter;
    private TopicListenAdapter topicListenAdapter;
    private TopicLinkAdapter topicLinkAdapter;
    private TopicLinkStepAdapter topicLinkStepAdapter;
    private RecyclerView recyclerViewTopic, recyclerViewSteps, bookmarkRecyclerView, recyclerViewTopicSupport,
            recyclerViewOtherResources;

    /**
     * The bottom sheet inside the activity layout and its behavior, looked up in
     * initBottomSheetView. showBottomSheetDialog collapses it if it is expanded before the
     * language dialog opens.
     */
    private View mBottomSheet;
    private BottomSheetBehavior mBehavior;
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Behavior of the language dialog's container, set in showBottomSheetDialog after the content
     * view is attached. The dialog's row clicks and its llExpand use it to hide the sheet.
     */
    private BottomSheetBehavior mDialogBehavior;
    /**
     * These five flags track which of the Prepare/Look/Listen/Link/Support circles has its panel open.
     */
    boolean isPrepareClicked = false;
    boolean isLookClicked = false;
    boolean isListenClicked = false;
    boolean isLinkClicked = false;
    boolean isSupportClicked = false;
    private boolean isTopicClicked = false;
    /**
     * Created in initView. It must exist before viewOnClickListenerMainContent reads the stored
     * survey and before onResume loads bookmarks, which holds because onCreate finishes first.
     */
    private DatabaseManager databaseManager;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Read once in initView and sent as part of every survey upload from executeSurvey.
     */
    private String deviceId;
    private CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        slidingRootNav = new SlidingRootNavBuilder(this)
                .withMenuOpened(false)
                .withContentClickableWhenMenuOpened(true)
                .withGravity(PreferenceHelper.getSelectedLanguage(MainMenuActivity.this).equalsIgnoreCase("ar") ? SlideGravity.RIGHT : SlideGravity.LEFT)
                .withSavedState(savedInstanceState)
                .withMenuLayout(R.layout.menu_left_drawer)
                .addDragListener(new DragListener() {
                    @Override
                    public void onDrag(float progress) {
                        // progress runs from 0 to 1 as the drawer is dragged. The screen name is
                        // logged only when a drag reaches the fully open value, not on every drag
                        // step.
                        if (progress == 1.0f) {
                            Helper.setScreenName(mFirebaseAnalytics, "Side Menu");
                        }
                    }
                })
                .inject();


        // Both animations use the application context and are started repeatedly on the drawer
        // arrows without being reloaded.
        startRotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.android_rotate_animation_start);
        exitRotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.android_rotate_animation_exit);

        initView();
    }

    private void initView() {
        // The database helper and the device id are set up here, before the rest of the init chain
        // needs them: the survey upload reads both.
        databaseManager = new DatabaseManager(this);
        deviceId = Utility.getDeviceId(this);
        Log.e("TAG", "init: " + deviceId);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        iconNavigation = findViewById(R.id.iconNavigation);
        llCountry = findViewById(R.id.llCountry);
        // INVISIBLE rather than GONE keeps the country selector's space in the layout even though
        // it is hidden.
        llCountry.setVisibility(View.INVISIBLE);
        imgCountry = findViewById(R.id.imgCountry);
        tvCountryName = findViewById(R.id.tvCountryName);
        // Starts the chain of init methods. Each one ends by calling the next, so the order in
        // which views are looked up and listeners are set is fixed here.
        initSideMenuView();
    }

    /**
     * Looks up the drawer views section by section: header row, ExpandableLayout, item rows, then
     * arrow image. The section toggles in onClick depend on these fields being set.
     */
    private void initSideMenuView() {
        llDrawerItemHome = findViewById(R.id.llDrawerItemHome);
        llDrawerItemChangeLanguage = findViewById(R.id.llDrawerItemChangeLanguage);

        rlMyTools = findViewById(R.id.rlMyTools);
        exMyTools = findViewById(R.id.exMyTools);
        llInfoSheet = findViewById(R.id.llInfoSheet);
        llMyBookmarks = findViewById(R.id.llMyBookmarks);
        imgMyToolsExpand = findViewById(R.id.imgMyToolsExpand);

        rlDrawerItemSurvivorSupportTools = findViewById(R.id.rlDrawerItemSurvivorSupportTools);
        exExpandSurvivorTools = findViewById(R.id.exExpandSurvivorTools);
        llKeyMessage = findViewById(R.id.llKeyMessage);
        llDecisionTree = findViewById(R.id.llDecisionTree);
        llPSEA = findViewById(R.id.llPSEA);
        llSurvivorPerspective = findViewById(R.id.llSurvivorPerspective);
        llHowToPrepareLookListenLink = findViewById(R.id.llHowToPrepareLookListenLink);
        llSupportingChildrenAndAdolescents = findViewById(R.id.llSupportingChildrenAndAdolescents);
        imgSurvivorSupportToolsExpand = findViewById(R.id.imgSurvivorSupportToolsExpand);

        rlDrawerItemSupportingResources = findViewById(R.id.rlDrawerItemSupportingResources);
        exSupportingResources = findViewById(R.id.exSupportingResources);
        llSupportingChildrenKey = findViewById(R.id.llSupportingChildrenKey);
        llSupportingChildrenDosDonts = findViewById(R.id.llSupportingChildrenDosDonts);
        llSupportingReference = findViewById(R.id.llSupportingReference);
        imgSupportingResourcesExpand = findViewById(R.id.imgSupportingResourcesExpand);

        rlDrawerItemOtherResources = findViewById(R.id.rlDrawerItemOtherResources);
        exOtherResources = findViewById(R.id.exOtherResources);
        llFaq = findViewById(R.id.llFaq);
        llBackgroundNote = findViewById(R.id.llBackgroundNote);
        llUserGuideAndTrainingOtherResources = findViewById(R.id.llUserGuideAndTrainingOtherResources);
        imgSurvivorOtherResourcesExpand = findViewById(R.id.imgSurvivorOtherResourcesExpand);

        rlDrawerItemDownloads = findViewById(R.id.rlDrawerItemDownloads);
        exDownloads = findViewById(R.id.exDownloads);
        llPocketGuideOnlinePdf = findViewById(R.id.llPocketGuideOnlinePdf);
        llPocketGuideOfflinePdf = findViewById(R.id.llPocketGuideOfflinePdf);
        llBackgroundNoteOfflinePdf = findViewById(R.id.llBackgroundNoteOfflinePdf);
        llUserGuideAndTrainingDownload = findViewById(R.id.llUserGuideAndTrainingDownload);
        imgDownloadsExpand = findViewById(R.id.imgDownloadsExpand);

        llDrawerItemConnectWithUs = findViewById(R.id.llDrawerItemConnectWithUs);
        llDrawerItemTermsOfUse = findViewById(R.id.llDrawerItemTermsOfUse);
        llDrawerItemSurvey = findViewById(R.id.llDrawerItemSurvey);
        llDrawerItemFeedback = findViewById(R.id.llDrawerItemFeedback);
        // Continues the chain with the main-content lookups.
        initGBVSurvivorSupportToolView();

    }

    /**
     * Looks up the main screen's search bar, the launch circles, the shared Look/Listen/Link panel
     * with its two lists, and the separate supporting-children panel.
     */
    private void initGBVSurvivorSupportToolView() {
        rlSearch = findViewById(R.id.rlSearch);
        llKeyMessageCircle = findViewById(R.id.llKeyMessageCircle);
        llDecisionTreeCircle = findViewById(R.id.llDecisionTreeCircle);

        llPSEACircle = findViewById(R.id.llPSEACircle);
        llSurvivorPerspectiveCircle = findViewById(R.id.llSurvivorPerspectiveCircle);

        // These TextViews stay local because they are only needed for the language-dependent text
        // size below.
        TextView tvKeyMessage = findViewById(R.id.tvKeyMessage);
        TextView tvDecisionTree = findViewById(R.id.tvDecisionTree);
        TextView tvPsea = findViewById(R.id.tvPsea);
        TextView tvSurvivorPerspective = findViewById(R.id.tvSurvivorPerspective);
        TextView tvPrepare = findViewById(R.id.tvPrepare);
        TextView tvLook = findViewById(R.id.tvLook);
        TextView tvListen = findViewById(R.id.tvListen);
        TextView tvLink = findViewById(R.id.tvLink);
        TextView tvSupportingChildren = findViewById(R.id.tvSupportingChildren);

        // Armenian labels are longer, so the circle texts are shrunk
        if (PreferenceHelper.getSelectedLanguage(MainMenuActivity.this).equalsIgnoreCase("hy")) {
            // COMPLEX_UNIT_SP sizes the text in scaled pixels, so the user's system font scale
            // still applies to the smaller size.
            tvKeyMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tvDecisionTree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tvPsea.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tvSurvivorPerspective.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tvPrepare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tvLook.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tvListen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tvLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tvSupportingChildren.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        }

        llPrepareCircle = findViewById(R.id.llPrepareCircle);
        llLookCircle = findViewById(R.id.llLookCircle);
        llListenCircle = findViewById(R.id.llListenCircle);
        llLinkCircle = findViewById(R.id.llLinkCircle);

        imgTrianglePrepare = findViewById(R.id.imgTrianglePrepare);
        imgTriangleLook = findViewById(R.id.imgTriangleLook);
        imgTriangleListen = findViewById(R.id.imgTriangleListen);
        imgTriangleLink = findViewById(R.id.imgTriangleLink);

        // One panel, with one topic list and one step list, serves all three of Look, Listen and
        // Link. The doActionExpand methods refill it each time a different circle opens it.
        exLayoutTriangle = findViewById(R.id.exLayoutTriangle);
        exLayout = findViewById(R.id.exLayout);
        tvTextTopicTitle = findViewById(R.id.tvTextTopicTitle);
        recyclerViewTopic = findViewById(R.id.recyclerViewTopic);
        // The steps list field is bound to the layout id recyclerViewSubTopic.
        recyclerViewSteps = findViewById(R.id.recyclerViewSubTopic);

        llSupportingChildrenCircle = findViewById(R.id.llSupportingChildrenCircle);

        // The supporting-children circle has its own panel pair and list, so it opens and closes
        // independently of the shared panel.
        exLayoutSupport = findViewById(R.id.exLayoutSupport);
        exSupportLayout = findViewById(R.id.exSupportLayout);
        imgTriangleSupport = findViewById(R.id.imgTriangleSupport);
        recyclerViewTopicSupport = findViewById(R.id.recyclerViewTopicSupport);

        initOtherView();
    }

    /**
     * Looks up the information sheet row, the other-resources list and the bookmark list with its
     * empty-state text.
     */
    private void initOtherView() {
        llInformationSheet = findViewById(R.id.llInformationSheet);
        llOtherResource = findViewById(R.id.llOtherResource);
        recyclerViewOtherResources = findViewById(R.id.recyclerViewOtherResources);

        llInformationSheet = findViewById(R.id.llInformationSheet);
        bookmarkRecyclerView = findViewById(R.id.bookmarkRecyclerView);
        tvNoBookmark = findViewById(R.id.tvNoBookmark);
        initBottomSheetView();
    }

    /**
     * BottomSheetBehavior.from throws if the view is not a child of a CoordinatorLayout or has no
     * bottom sheet behavior set, so the layout id bottomSheet has to keep meeting that
     * requirement.
     */
    private void initBottomSheetView() {
        llExpand = findViewById(R.id.llExpand);
        mBottomSheet = findViewById(R.id.bottomSheet);
        mBehavior = BottomSheetBehavior.from(mBottomSheet);
        // Listener registration runs only after every view lookup above has finished.
        viewOnClickListenerSideMenu();
    }

    /**
     * Every registration here passes `this`, so a new drawer row also needs a matching case in
     * onClick or its taps do nothing.
     */
    private void viewOnClickListenerSideMenu() {
        llDrawerItemChangeLanguage.setOnClickListener(this);
        llDrawerItemHome.setOnClickListener(this);
        rlMyTools.setOnClickListener(this);
        llInfoSheet.setOnClickListener(this);
        llMyBookmarks.setOnClickListener(this);
        rlDrawerItemSurvivorSupportTools.setOnClickListener(this);
        llKeyMessage.setOnClickListener(this);
        llDecisionTree.setOnClickListener(this);
        llPSEA.setOnClickListener(this);
        llSurvivorPerspective.setOnClickListener(this);
        llHowToPrepareLookListenLink.setOnClickListener(this);
        llSupportingChildrenAndAdolescents.setOnClickListener(this);
        rlDrawerItemSupportingResources.setOnClickListener(this);
        llSupportingChildrenKey.setOnClickListener(this);
        llSupportingChildrenDosDonts.setOnClickListener(this);
        llSupportingReference.setOnClickListener(this);
        rlDrawerItemOtherResources.setOnClickListener(this);
        llFaq.setOnClickListener(this);
        llBackgroundNote.setOnClickListener(this);
        llUserGuideAndTrainingOtherResources.setOnClickListener(this);
        rlDrawerItemDownloads.setOnClickListener(this);
        llPocketGuideOnlinePdf.setOnClickListener(this);
        llPocketGuideOfflinePdf.setOnClickListener(this);
        llBackgroundNoteOfflinePdf.setOnClickListener(this);
        llUserGuideAndTrainingDownload.setOnClickListener(this);
        llDrawerItemConnectWithUs.setOnClickListener(this);
        llDrawerItemTermsOfUse.setOnClickListener(this);
        llDrawerItemSurvey.setOnClickListener(this);
        llDrawerItemFeedback.setOnClickListener(this);
        viewOnClickListenerMainContent();
    }

    /**
     * Registers the main-content views, decides whether the survey row is shown, may resend a
     * stored survey, and finally fills the other-resources list.
     */
    private void viewOnClickListenerMainContent() {
        iconNavigation.setOnClickListener(this);
        llCountry.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        llKeyMessageCircle.setOnClickListener(this);
        llDecisionTreeCircle.setOnClickListener(this);
        llPSEACircle.setOnClickListener(this);
        llSurvivorPerspectiveCircle.setOnClickListener(this);
        llInformationSheet.setOnClickListener(this);
        llPrepareCircle.setOnClickListener(this);
        llLookCircle.setOnClickListener(this);
        llListenCircle.setOnClickListener(this);
        llLinkCircle.setOnClickListener(this);
        llSupportingChildrenCircle.setOnClickListener(this);
        llExpand.setOnClickListener(this);

        // Only the status "completed" hides the survey row. Any other stored status, including
        // "submitted", leaves it visible.
        if (PreferenceHelper.getSurveyStatus(this).equalsIgnoreCase("completed"))
            llDrawerItemSurvey.setVisibility(View.GONE);
        else
            llDrawerItemSurvey.setVisibility(View.VISIBLE);

        // A survey saved locally but not yet uploaded is sent again when online
        if (PreferenceHelper.getSurveyStatus(this).equalsIgnoreCase("submitted")) {
            // The stored steps are read from the database even when offline, but they are posted
            // only when a network is available. Otherwise nothing is sent until the activity is
            // created again.
            List<Step> surveySteps = databaseManager.getSurveyList();
            if (Utility.isNetworkAvailable(this)) {
                executeSurvey(surveySteps);
            }
        }
        // The last step of the init chain.
        setDataInOtherResourcesRecyclerView();
    }


    /**
     * Fills the horizontal other-resources strip from GBVDataList. A tap passes the row position
     * to openOtherResourceActivity, which opens rows 0 to 2 and ignores any other position.
     */
    private void setDataInOtherResourcesRecyclerView() {
        GBVDataList gbvDataList = new GBVDataList(MainMenuActivity.this);

        List<OtherResources> listOfOtherResources = gbvDataList.getOtherResourcesList();

        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it can skip some layout passes.
        recyclerViewOtherResources.setHasFixedSize(true);
        recyclerViewOtherResources.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // With nested scrolling off, this list does not pass its scroll events on to a scrolling
        // parent.
        recyclerViewOtherResources.setNestedScrollingEnabled(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        OtherResourcesAdapter otherResourcesAdapter = new OtherResourcesAdapter(this, listOfOtherResources, new OtherResourcesAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
                openOtherResourceActivity(position);
            }
        });
        recyclerViewOtherResources.setAdapter(otherResourcesAdapter);
    }

    private int getValueInPixel(int dp) {
        // Converts density-independent pixels to pixels with the display density, and the int cast
        // drops any fraction. For example, 16 dp at density 2.0 gives 32, and 3 dp at density 1.33
        // gives 3.99, which becomes 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Helper.setScreenName(mFirebaseAnalytics, "Main Menu");
        setDataInBookmarkRecyclerView();
    }

    private void setDataInBookmarkRecyclerView() {
        // Declared final so the adapter's click callback can read it. The callback indexes this
        // same list by row position.
        final List<Topic> bookmarkList = databaseManager.getBookmarkedList();

        bookmarkRecyclerView.setHasFixedSize(true);
        bookmarkRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bookmarkRecyclerView.setNestedScrollingEnabled(false);
        // The empty-state text is hidden first; the size check at the end decides the final
        // visibility of both views.
        tvNoBookmark.setVisibility(View.GONE);
        ItemBookmarkAdapter bookmarkAdapter = new ItemBookmarkAdapter(this, bookmarkList, new ItemBookmarkAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
                // The row's topic id, parsed as an integer, picks the screen in
                // openBookmarkActivity, not the row index. A non-numeric id makes parseInt throw
                // NumberFormatException. For example, a first row whose topic id is "7" opens the
                // Look screen at step 0.
                openBookmarkActivity(Integer.parseInt(bookmarkList.get(position).getTopicId()));
            }
        });
        bookmarkRecyclerView.setAdapter(bookmarkAdapter);

        // An empty list hides the RecyclerView and shows the no-bookmark text instead.
        if (bookmarkList.size() > 0) {
            tvNoBookmark.setVisibility(View.GONE);
            bookmarkRecyclerView.setVisibility(View.VISIBLE);
        } else {
            bookmarkRecyclerView.setVisibility(View.GONE);
            tvNoBookmark.setVisibility(View.VISIBLE);
        }
    }

    // Each bookmarked topic id maps to a fixed screen and position
    private void openBookmarkActivity(int position) {

        // Ids 0 to 3 and 22 to 25 open a screen with no extras. Ids 4 to 18 open PLLLActivity with
        // a title and a position, and ids 19 to 21 open the supporting-children screen at section
        // 0, 1 or 2.
        switch (position) {
            case 0:
                intent = new Intent(MainMenuActivity.this, KeyMessagesActivity.class);
                break;
            case 1:
                intent = new Intent(MainMenuActivity.this, DecisionTreeActivity.class);
                break;
            case 2:
                intent = new Intent(MainMenuActivity.this, PSEAActivity.class);
                break;
            case 3:
                intent = new Intent(MainMenuActivity.this, SurvivorPerspectiveActivity.class);
                break;
            case 4:
                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                // Prepare sets topic position 1, step position -1 and title position "1". These
                // are the same values the Prepare circle and the drawer's Prepare row set before
                // opening the screen.
                setIntentExtras(getString(R.string.prepare), "1", 1, 1);
                break;
            case 5:
                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                // Look ids 5 and 6 are topic rows 0 and 1. Ids 7 to 10 are step rows 0 to 3, each
                // with title position "1". Tracing id 9: rowKind 2 sets topic position -1 and step
                // position 2.
                setIntentExtras(getString(R.string.look), "0", 0, 1);
                break;
            case 6:
                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                setIntentExtras(getString(R.string.look), "1", 1, 1);
                break;
            case 7:
                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                setIntentExtras(getString(R.string.look), "1", 0, 2);
                break;
            case 8:
                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                setIntentExtras(getString(R.string.look), "1", 1, 2);
                break;
            case 9:
                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                setIntentExtras(getString(R.string.look), "1", 2, 2);
                break;
            case 10:
                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                setIntentExtras(getString(R.string.look), "1", 3, 2);
                break;
            case 11:
                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                // Listen has only the two topic rows (ids 11 and 12), which matches the empty step
                // list built in doActionExpandListen.
                setIntentExtras(getString(R.string.listen), "0", 0, 1);
                break;
            case 12:
                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                setIntentExtras(getString(R.string.listen), "1", 1, 1);
                break;
            case 13:
                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                // Link follows the same layout as Look: ids 13 and 14 are topic rows 0 and 1, and
                // ids 15 to 18 are step rows 0 to 3.
                setIntentExtras(getString(R.string.link), "0", 0, 1);
                break;
            case 14:
                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                setIntentExtras(getString(R.string.link), "1", 1, 1);
                break;
            case 15:
                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                setIntentExtras(getString(R.string.link), "1", 0, 2);
                break;
            case 16:
                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                setIntentExtras(getString(R.string.link), "1", 1, 2);
                break;
            case 17:
                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                setIntentExtras(getString(R.string.link), "1", 2, 2);
                break;
            case 18:
                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                setIntentExtras(getString(R.string.link), "1", 3, 2);
                break;
            case 19:
                intent = new Intent(MainMenuActivity.this, SupportingChildrenAdolescent.class);
                // The string is parsed to set the static supporting-topic position and is also
                // sent as the title-position extra. For example, id 21 gives position 2 and extra
                // "2".
                setIntentExtras("0");
                break;
            case 20:
                intent = new Intent(MainMenuActivity.this, SupportingChildrenAdolescent.class);
                setIntentExtras("1");
                break;
            case 21:
                intent = new Intent(MainMenuActivity.this, SupportingChildrenAdolescent.class);
                setIntentExtras("2");
                break;
            case 22:
                intent = new Intent(MainMenuActivity.this, FAQsActivity.class);
                break;
            case 23:
                intent = new Intent(MainMenuActivity.this, BackgroundNoteActivity.class);
                break;
            case 24:
                intent = new Intent(MainMenuActivity.this, UserGuideActivity.class);
                break;
            case 25:
                intent = new Intent(MainMenuActivity.this, InfoSheetActivity.class);
                break;
            default:
                break;
        }

        if (intent != null) {
            // The transition is overridden right after startActivity, as on every other launch
            // path in this class.
            startActivity(intent);
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        }
    }

    /**
     * rowKind 1 marks a topic row: position becomes the topic position and the step position is -1.
     * rowKind 2 marks a step row, with the two swapped. Any other rowKind leaves the Constant fields
     * as they were. The caller must already have assigned intent, because the extras are put on
     * it.
     */
    private void setIntentExtras(String title, String titlePosition, int position, int rowKind) {
        if (rowKind == 1) {
            Constant.BOOKMARK_TOPIC_NAME = title;
            Constant.BOOKMARK_TOPIC_POSTION = position;
            Constant.BOOKMARK_TOPIC_STEP_POSTION = -1;
        } else if (rowKind == 2) {
            Constant.BOOKMARK_TOPIC_NAME = title;
            Constant.BOOKMARK_TOPIC_POSTION = -1;
            Constant.BOOKMARK_TOPIC_STEP_POSTION = position;
        }
        // The title-position extra comes from the string argument, not from position. So step rows
        // (rowKind 2) send whatever string the caller passes, which is "1" for every Look and Link
        // step in openBookmarkActivity.
        intent.putExtra(Constant.KEY_TITLE_POSITION, titlePosition);
        intent.putExtra(Constant.KEY_TITLE, title);

    }

    /**
     * titlePosition must be a decimal string such as "0", "1" or "2". It is used both as the static
     * supporting-topic position and as the title-position extra.
     */
    private void setIntentExtras(String titlePosition) {
        Constant.BOOKMARK_SUPPORTING_TOPIC_POSTION = Integer.parseInt(titlePosition);
        intent.putExtra(Constant.KEY_TITLE_POSITION, titlePosition);
    }

    /**
     * Positions follow the row order of GBVDataList's other-resources list: 0 opens FAQs, 1 the
     * background note and 2 the user guide. Any other position starts nothing.
     */
    private void openOtherResourceActivity(int position) {
        switch (position) {
            case 0:
                intent = new Intent(MainMenuActivity.this, FAQsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case 1:
                intent = new Intent(MainMenuActivity.this, BackgroundNoteActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case 2:
                intent = new Intent(MainMenuActivity.this, UserGuideActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh language-picker dialog on every call: it logs the screen, collapses the
     * in-layout sheet, inflates the sheet view, fills its list with the languages, shows the
     * dialog, then clears the field when the dialog is dismissed.
     */
    private void showBottomSheetDialog() {
        Helper.setScreenName(mFirebaseAnalytics, "Language Selector");
        GBVDataList gbvDataList = new GBVDataList(MainMenuActivity.this);
        final List<Language> listOfLanguages = gbvDataList.getLanguageList();

        // Only the in-layout sheet's state is changed here. It is collapsed so that it is not left
        // expanded underneath the dialog.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // Inflated with no parent. BottomSheetDialog.setContentView later supplies the container,
        // and the view's parent is read from that container.
        final View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet, null);

        // This local llExpand is the dialog's own row and hides the local field of the same name
        // in the main layout. A tap on it hides the dialog through its behavior.
        LinearLayout llExpand = bottomSheetView.findViewById(R.id.llExpand);
        llExpand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        RecyclerView recyclerView = bottomSheetView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling stays on here, unlike the other lists in this class, so the language
        // list can scroll inside the dialog's draggable sheet.
        recyclerView.setNestedScrollingEnabled(true);

        LanguageAdapter languageAdapter = new LanguageAdapter(this, listOfLanguages, new LanguageAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
                // The dialog is hidden before the locale changes, because setLocale finishes and
                // restarts the activity.
                mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                GBVDataList gbvDataList = new GBVDataList(MainMenuActivity.this);
                // The language is looked up by adapter position in a newly built list, so that
                // position has to index the same order as listOfLanguages, which the adapter
                // displays.
                Language language = gbvDataList.getLanguageList().get(position);

                // The chosen name is compared, ignoring case, with each localized language string
                // in turn. The first match sets its code; for example, a name equal to
                // R.string.french sets "fr". If no string matches, no locale is changed, but the
                // event below is still logged.
                if (language.getLanguageName().equalsIgnoreCase(getString(R.string.english))) {
                    setLocale("en");
                } else if (language.getLanguageName().equalsIgnoreCase(getString(R.string.spanish))) {
                    setLocale("es");
                } else if (language.getLanguageName().equalsIgnoreCase(getString(R.string.arabic))) {
                    setLocale("ar");
                } else if (language.getLanguageName().equalsIgnoreCase(getString(R.string.french))) {
                    setLocale("fr");
                } else if (language.getLanguageName().equalsIgnoreCase(getString(R.string.portugese))) {
                    setLocale("pt");
                } else if (language.getLanguageName().equalsIgnoreCase(getString(R.string.russian))) {
                    setLocale("ru");
                } else if (language.getLanguageName().equalsIgnoreCase(getString(R.string.armenian))) {
                    setLocale("hy");
                } else if (language.getLanguageName().equalsIgnoreCase(getString(R.string.khmer))) {
                    setLocale("km");
                } else if (language.getLanguageName().equalsIgnoreCase(getString(R.string.pilihbahasa))) {
                    // These codes are stored exactly as written. The pocket-guide link choice in
                    // onClick tests "sh" and "nd" by the same values.
                    setLocale("ib");
                } else if (language.getLanguageName().equalsIgnoreCase(getString(R.string.shona))) {
                    setLocale("sh");
                } else if (language.getLanguageName().equalsIgnoreCase(getString(R.string.ndebele))) {
                    setLocale("nd");
                }
                // finish() in setLocale returns normally, so this analytics event still runs after
                // the restart has been requested.
                Helper.setLanguageEvent(mFirebaseAnalytics, language.getLanguageName());
            }
        });
        recyclerView.setAdapter(languageAdapter);

        // A new dialog is created for every call. The dismiss listener below drops the reference
        // once it closes.
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(bottomSheetView);
        // The behavior is taken from the parent of the content view, and that parent exists only
        // after setContentView. That is why this line has to come after the call above.
        mDialogBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
        mBottomSheetDialog.show();

        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    private void setLocale(String languageCode) {
        // The preference is saved first, so when the activity is recreated, onCreate and
        // initGBVSurvivorSupportToolView read the new code for the drawer side and the Armenian
        // text size.
        PreferenceHelper.setLanguage(MainMenuActivity.this, languageCode);
        Resources resources = MainMenuActivity.this.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // From API 17 on, Configuration.setLocale is used. Older versions assign the public locale
        // field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(new Locale(languageCode));
        } else {
            configuration.locale = new Locale(languageCode);
        }
        // Applies the changed configuration to this Resources object, which the getString calls
        // after the restart then use.
        resources.updateConfiguration(configuration, displayMetrics);

        // Restart the activity so the new locale is applied
        Intent refreshIntent = getIntent();
        // getIntent reuses the intent that launched this screen, extras included. The activity is
        // finished and then started again with it.
        finish();
        startActivity(refreshIntent);
    }

    private void closeDrawerMenu() {
        // Closes the drawer only when it is open, so callers can call this whether or not the menu
        // is showing.
        if (slidingRootNav.isMenuOpened()) {
            slidingRootNav.closeMenu();
        }
    }

    @Override
    public void onClick(View v) {
        // A view id with no matching case falls through, and the tap does nothing.
        switch (v.getId()) {
            case R.id.iconNavigation:
                // The navigation icon toggles the drawer: it closes an open menu and opens a
                // closed one.
                if (slidingRootNav.isMenuOpened()) {
                    slidingRootNav.closeMenu();
                } else {
                    slidingRootNav.openMenu();
                }
                break;
            case R.id.llCountry:
                showBottomSheetDialog();
                break;
            case R.id.llPrepareCircle:
                doActionExpandPrepare();
                break;
            case R.id.rlMyTools:
                // All four drawer-section toggles work the same way. They swap the arrow
                // background, play the exit or start rotation, then collapse or expand the section
                // based on its current isExpanded state.
                if (exMyTools.isExpanded()) {
                    imgMyToolsExpand.setBackground(getResources().getDrawable(R.drawable.icon_next));
                    imgMyToolsExpand.startAnimation(exitRotateAnimation);
                    exMyTools.collapse();

                } else {
                    imgMyToolsExpand.setBackground(getResources().getDrawable(R.drawable.icon_down_white));
                    imgMyToolsExpand.startAnimation(startRotateAnimation);
                    exMyTools.expand();
                }
                break;
            case R.id.rlSearch:
                intent = new Intent(MainMenuActivity.this, SearchActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case R.id.llKeyMessageCircle:
                intent = new Intent(MainMenuActivity.this, KeyMessagesActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case R.id.llPSEACircle:
                intent = new Intent(MainMenuActivity.this, PSEAActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case R.id.llInformationSheet:
                intent = new Intent(MainMenuActivity.this, InfoSheetActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case R.id.llSurvivorPerspectiveCircle:
                intent = new Intent(MainMenuActivity.this, SurvivorPerspectiveActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case R.id.llDecisionTreeCircle:
                intent = new Intent(MainMenuActivity.this, DecisionTreeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

                break;
            case R.id.llDrawerItemChangeLanguage:
                // The drawer is closed before the language dialog opens, so the dialog is not
                // shown over an open menu.
                closeDrawerMenu();
                showBottomSheetDialog();
                break;
            case R.id.llDrawerItemHome:
                // finish() takes this menu off the back stack once the home screen has been
                // started.
                intent = new Intent(MainMenuActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case R.id.llDecisionTree:
                intent = new Intent(MainMenuActivity.this, DecisionTreeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                // The drawer closes after the launch, while this activity is still behind the new
                // screen.
                closeDrawerMenu();
                break;

            case R.id.llSurvivorPerspective:
                intent = new Intent(MainMenuActivity.this, SurvivorPerspectiveActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();

                break;
            case R.id.llPSEA:
                intent = new Intent(MainMenuActivity.this, PSEAActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();

                break;
            case R.id.llKeyMessage:
                intent = new Intent(MainMenuActivity.this, KeyMessagesActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;
            // Title positions "0", "1" and "2" pick the same three supporting-children sections as
            // bookmark ids 19 to 21.
            case R.id.llSupportingChildrenKey:
                intent = new Intent(MainMenuActivity.this, SupportingChildrenAdolescent.class);
                intent.putExtra(Constant.KEY_TITLE_POSITION, "0");
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case R.id.llSupportingChildrenDosDonts:
                intent = new Intent(MainMenuActivity.this, SupportingChildrenAdolescent.class);
                intent.putExtra(Constant.KEY_TITLE_POSITION, "1");
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case R.id.llSupportingReference:
                intent = new Intent(MainMenuActivity.this, SupportingChildrenAdolescent.class);
                intent.putExtra(Constant.KEY_TITLE_POSITION, "2");
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case R.id.rlDrawerItemOtherResources:
                if (exOtherResources.isExpanded()) {
                    imgSurvivorOtherResourcesExpand.setBackground(getResources().getDrawable(R.drawable.icon_next));
                    imgSurvivorOtherResourcesExpand.startAnimation(exitRotateAnimation);
                    exOtherResources.collapse();
                } else {
                    imgSurvivorOtherResourcesExpand.setBackground(getResources().getDrawable(R.drawable.icon_down_white));
                    imgSurvivorOtherResourcesExpand.startAnimation(startRotateAnimation);
                    exOtherResources.expand();
                }
                break;
            case R.id.llFaq:
                intent = new Intent(MainMenuActivity.this, FAQsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;
            case R.id.llBackgroundNote:
                intent = new Intent(MainMenuActivity.this, BackgroundNoteActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;
            case R.id.llUserGuideAndTrainingOtherResources:
                intent = new Intent(MainMenuActivity.this, UserGuideActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;
            case R.id.rlDrawerItemDownloads:
                if (exDownloads.isExpanded()) {
                    imgDownloadsExpand.setBackground(getResources().getDrawable(R.drawable.icon_next));
                    imgDownloadsExpand.startAnimation(exitRotateAnimation);
                    exDownloads.collapse();
                } else {
                    imgDownloadsExpand.setBackground(getResources().getDrawable(R.drawable.icon_down_white));
                    imgDownloadsExpand.startAnimation(startRotateAnimation);
                    exDownloads.expand();
                }
                break;
            case R.id.llPocketGuideOnlinePdf:
                // The download event is logged before the link is chosen or opened.
                Helper.setEventDownload(mFirebaseAnalytics, "GBV Pocket Guide Online PDF");
                String pdfUrl = null;
                // The URL is picked by language code. es, fr, ar, pt and km each have their own
                // file, while en, ru, hy, sh and nd all use the default guide.
                if (!PreferenceHelper.getSelectedLanguage(this).equalsIgnoreCase("en")) {
                    if (PreferenceHelper.getSelectedLanguage(this).equalsIgnoreCase("es")) {
                        pdfUrl = "https://docs.example/files/pocket-guide-es.pdf";
                    } else if (PreferenceHelper.getSelectedLanguage(this).equalsIgnoreCase("fr")) {
                        pdfUrl = "https://docs.example/files/pocket-guide-fr.pdf";
                    } else if (PreferenceHelper.getSelectedLanguage(this).equalsIgnoreCase("ar")) {
                        pdfUrl = "https://docs.example/files/pocket-guide-ar.pdf";
                    } else if (PreferenceHelper.getSelectedLanguage(this).equalsIgnoreCase("pt")) {
                        pdfUrl = "https://docs.example/files/pocket-guide-pt.pdf";
                    } else if (PreferenceHelper.getSelectedLanguage(this).equalsIgnoreCase("ru") || PreferenceHelper.getSelectedLanguage(this).equalsIgnoreCase("hy")) {
                        pdfUrl = "https://docs.example/files/pocket-guide.pdf";
                    } else if (PreferenceHelper.getSelectedLanguage(this).equalsIgnoreCase("km")) {
                        pdfUrl = "https://docs.example/files/pocket-guide-km.pdf";
                    } else if (PreferenceHelper.getSelectedLanguage(this).equalsIgnoreCase("sh") || PreferenceHelper.getSelectedLanguage(this).equalsIgnoreCase("nd")) {
                        pdfUrl = "https://docs.example/files/pocket-guide.pdf";
                    }
                } else {
                    pdfUrl = "https://docs.example/files/pocket-guide.pdf";
                }
                // Languages without their own guide fall back to the English one
                if (pdfUrl == null) {
                    pdfUrl = "https://docs.example/files/pocket-guide.pdf";
                }
                // The first intent asks for an app that can view the URL as a PDF, using the
                // "application/pdf" type.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(pdfUrl), "application/pdf");
                // Without a PDF viewer the link is opened by any app that handles it
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(pdfUrl)));
                }
                closeDrawerMenu();
                break;
            case R.id.llPocketGuideOfflinePdf:
                Helper.setEventDownload(mFirebaseAnalytics, "GBV Pocket Guide Offline PDF");
                intent = new Intent(MainMenuActivity.this, PdfViewerForOffline.class);
                // The enum constant's name() string, such as GBV_PocketGuide_HighRes, is passed
                // under the "PDF_FILE_NAME" key. The two offline cases below differ only in which
                // constant they pass.
                intent.putExtra("PDF_FILE_NAME", Helper.pdfFileName.GBV_PocketGuide_HighRes.name());
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;
            case R.id.llBackgroundNoteOfflinePdf:
                Helper.setEventDownload(mFirebaseAnalytics, "Background Note Offline PDF");
                intent = new Intent(MainMenuActivity.this, PdfViewerForOffline.class);
                intent.putExtra("PDF_FILE_NAME", Helper.pdfFileName.GBV_Background_HighRes.name());
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;
            case R.id.llUserGuideAndTrainingDownload:
                Helper.setEventDownload(mFirebaseAnalytics, "User Guide & Training Offline PDF");
                intent = new Intent(MainMenuActivity.this, PdfViewerForOffline.class);
                intent.putExtra("PDF_FILE_NAME", Helper.pdfFileName.GBV_UserGuide.name());
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;
            case R.id.llDrawerItemConnectWithUs:
                // Sending mail is handled by Helper. This case leaves the drawer open.
                Helper.sendMail(this);
                break;
            case R.id.llDrawerItemTermsOfUse:
                // Uses the same viewer-or-fallback pattern as the online pocket guide, with a
                // fixed policy document.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("https://policy.example/files/privacy-policy.pdf"), "application/pdf");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://policy.example/files/privacy-policy.pdf")));
                }
                closeDrawerMenu();
                break;
            case R.id.llDrawerItemSurvey:
                intent = new Intent(MainMenuActivity.this, SurveyActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                // After the survey screen starts, finish() removes this menu from the back stack,
                // so leaving the survey does not return to this instance.
                finish();
                break;

            case R.id.llDrawerItemFeedback:
                intent = new Intent(MainMenuActivity.this, FeedbackActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;
            case R.id.llMyBookmarks:
                // The bookmark list is part of this screen's own layout, so this drawer item only
                // closes the menu.
                closeDrawerMenu();
                break;
            case R.id.llInfoSheet:
                intent = new Intent(MainMenuActivity.this, InfoSheetActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();

                break;
            case R.id.rlDrawerItemSurvivorSupportTools:
                if (exExpandSurvivorTools.isExpanded()) {
                    imgSurvivorSupportToolsExpand.setBackground(getResources().getDrawable(R.drawable.icon_next));
                    imgSurvivorSupportToolsExpand.startAnimation(exitRotateAnimation);
                    exExpandSurvivorTools.collapse();
                } else {
                    imgSurvivorSupportToolsExpand.setBackground(getResources().getDrawable(R.drawable.icon_down_white));
                    imgSurvivorSupportToolsExpand.startAnimation(startRotateAnimation);
                    exExpandSurvivorTools.expand();
                }
                break;
            case R.id.rlDrawerItemSupportingResources:
                if (exSupportingResources.isExpanded()) {
                    imgSupportingResourcesExpand.setBackground(getResources().getDrawable(R.drawable.icon_next));
                    imgSupportingResourcesExpand.startAnimation(exitRotateAnimation);
                    exSupportingResources.collapse();

                } else {
                    imgSupportingResourcesExpand.setBackground(getResources().getDrawable(R.drawable.icon_down_white));
                    imgSupportingResourcesExpand.startAnimation(startRotateAnimation);
                    exSupportingResources.expand();
                }
                break;
            case R.id.llHowToPrepareLookListenLink:
                // The static topic name gets the literal "Prepare", while the title extra gets the
                // localized R.string.prepare. The other values match doActionExpandPrepare's
                // launch.
                Constant.BOOKMARK_TOPIC_NAME = "Prepare";
                Constant.BOOKMARK_TOPIC_POSTION = 1;
                Constant.BOOKMARK_TOPIC_STEP_POSTION = -1;
                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                intent.putExtra(Constant.KEY_TITLE_POSITION, String.valueOf(1));
                intent.putExtra(Constant.KEY_TITLE, getString(R.string.prepare));
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;
            case R.id.llSupportingChildrenAndAdolescents:
                // Sets the static supporting position to 0 and sends extra "0", matching bookmark
                // id 19.
                Constant.BOOKMARK_SUPPORTING_TOPIC_POSTION = 0;
                intent = new Intent(MainMenuActivity.this, SupportingChildrenAdolescent.class);
                intent.putExtra(Constant.KEY_TITLE_POSITION, "0");
                startActivity(intent);
                closeDrawerMenu();
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case R.id.llLookCircle:
                doActionExpandLook();
                break;
            case R.id.llListenCircle:
                doActionExpandListen();
                break;
            case R.id.llLinkCircle:
                doActionExpandLink();
                break;
            case R.id.llSupportingChildrenCircle:
                doActionExpandSupport();
                break;
        }
    }

    /**
     * Prepare has no panel of its own. When its flag is false, the tap launches PLLLActivity
     * straight away with topic position 1, and then clears the flags that track the shared panel.
     */
    private void doActionExpandPrepare() {
        if (isPrepareClicked) {
            isPrepareClicked = false;
            isLookClicked = false;
            isListenClicked = false;
            isLinkClicked = false;
        } else {
            Constant.BOOKMARK_TOPIC_NAME = "Prepare";
            Constant.BOOKMARK_TOPIC_POSTION = 1;
            Constant.BOOKMARK_TOPIC_STEP_POSTION = -1;
            intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
            intent.putExtra(Constant.KEY_TITLE_POSITION, "1");
            intent.putExtra(Constant.KEY_TITLE, getString(R.string.prepare));
            startActivity(intent);
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

            // Clearing all four flags means the next tap on Look, Listen or Link sees its flag as
            // false and expands the panel rather than collapsing it.
            isPrepareClicked = false;
            isLookClicked = false;
            isListenClicked = false;
            isLinkClicked = false;

            // The shared panel collapses after a 500 ms delay, once the launch transition has
            // begun. Handler() with no arguments posts to the current (main) thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exLayout.collapse();
                    exLayoutTriangle.collapse();
                }
            }, 500);

        }
    }

    /**
     * Toggles the shared panel for Look. If Look is already open, the tap collapses the panel and
     * clears every flag. Otherwise it refills both lists, shows only the Look triangle and expands
     * the panel. For example, with Listen open, a Look tap sees isLookClicked as false and
     * switches the content over without collapsing first.
     */
    private void doActionExpandLook() {
        List<Topic> topicList = new ArrayList<>();
        // Two topic rows, at positions 0 and 1. The setDataInTopic callback passes that position
        // on as the topic position.
        topicList.add(new Topic(getString(R.string.doDoNotAndWhatToSay)));
        topicList.add(new Topic(getString(R.string.stepByStepGuidance)));

        List<Topic> listOfLookSteps = new ArrayList<>();
        // Four step rows, whose positions 0 to 3 become the step position in setDataInTopicSteps.
        listOfLookSteps.add(new Topic(getString(R.string.stepOne)));
        listOfLookSteps.add(new Topic(getString(R.string.stepTwo)));
        listOfLookSteps.add(new Topic(getString(R.string.stepThree)));
        listOfLookSteps.add(new Topic(getString(R.string.stepFour)));
        if (isLookClicked) {
            exLayout.collapse();
            exLayoutTriangle.collapse();
            isPrepareClicked = false;
            isLookClicked = false;
            isListenClicked = false;
            isLinkClicked = false;
        } else {
            setDataInTopic(recyclerViewTopic, topicList, getString(R.string.look));
            setDataInTopicSteps(recyclerViewSteps, listOfLookSteps, getString(R.string.look));

            // Only the triangle under the active circle is visible, so it marks which of the three
            // circles the shared panel belongs to.
            imgTriangleLook.setVisibility(View.VISIBLE);
            imgTriangleListen.setVisibility(View.INVISIBLE);
            imgTriangleLink.setVisibility(View.INVISIBLE);
            exLayoutTriangle.expand();
            exLayout.expand();
            isPrepareClicked = false;
            // After this line, isLookClicked is the only true flag, so a second Look tap takes the
            // collapse branch.
            isLookClicked = true;
            isListenClicked = false;
            isLinkClicked = false;
        }
    }

    /**
     * Handles Listen the same way as Look, but the step list it passes is empty, so the steps area
     * has no rows.
     */
    private void doActionExpandListen() {
        List<Topic> topicList = new ArrayList<>();
        topicList.add(new Topic(getString(R.string.doDoNotAndWhatToSay)));
        topicList.add(new Topic(getString(R.string.stepByStepGuidance)));
        ArrayList<Topic> subTopicList = new ArrayList<>();

        if (isListenClicked) {
            exLayout.collapse();
            exLayoutTriangle.collapse();
            isPrepareClicked = false;
            isLookClicked = false;
            isListenClicked = false;
            isLinkClicked = false;
        } else {
            setDataInTopic(recyclerViewTopic, topicList, getString(R.string.listen));
            // An empty step list gives no step rows for Listen. This matches the bookmark mapping,
            // where Listen has only topic ids 11 and 12.
            setDataInTopicSteps(recyclerViewSteps, subTopicList, getString(R.string.look));

            imgTriangleLook.setVisibility(View.INVISIBLE);
            imgTriangleListen.setVisibility(View.VISIBLE);
            imgTriangleLink.setVisibility(View.INVISIBLE);

            exLayoutTriangle.expand();
            exLayout.expand();
            isPrepareClicked = false;
            isLookClicked = false;
            isListenClicked = true;
            isLinkClicked = false;
        }
    }

    /**
     * Handles Link the same way as Look, with four step rows whose positions 0 to 3 line up with
     * bookmark ids 15 to 18.
     */
    private void doActionExpandLink() {
        List<Topic> topicList = new ArrayList<>();
        topicList.add(new Topic(getString(R.string.doDoNotAndWhatToSay)));
        topicList.add(new Topic(getString(R.string.stepByStepGuidance)));
        List<Topic> subTopicList = new ArrayList<>();

        subTopicList.add(new Topic(getString(R.string.supportingTheSurvivor)));
        subTopicList.add(new Topic(getString(R.string.providingAccurate)));
        subTopicList.add(new Topic(getString(R.string.compassionatelyEnding)));
        subTopicList.add(new Topic(getString(R.string.afterTheConversation)));
        if (isLinkClicked) {
            exLayout.collapse();
            exLayoutTriangle.collapse();
            isPrepareClicked = false;
            isLookClicked = false;
            isListenClicked = false;
            isLinkClicked = false;
        } else {
            setDataInTopic(recyclerViewTopic, topicList, getString(R.string.link));
            setDataInTopicSteps(recyclerViewSteps, subTopicList, getString(R.string.link));

            imgTriangleLook.setVisibility(View.INVISIBLE);
            imgTriangleListen.setVisibility(View.INVISIBLE);
            imgTriangleLink.setVisibility(View.VISIBLE);
            exLayoutTriangle.expand();
            exLayout.expand();
            isPrepareClicked = false;
            isLookClicked = false;
            isListenClicked = false;
            isLinkClicked = true;
        }
    }

    /**
     * Toggles the supporting-children panel with its own flag alone. It never touches exLayout or
     * the other flags, so this panel can be open at the same time as a Look, Listen or Link panel.
     */
    private void doActionExpandSupport() {


        List<Topic> topicList = new ArrayList<>();
        // Three rows at positions 0, 1 and 2. They select the same sections as the three drawer
        // items under supporting resources.
        topicList.add(new Topic(getString(R.string.key_Message)));
        topicList.add(new Topic(getString(R.string.doDoNotAndWhatToSay)));
        topicList.add(new Topic(getString(R.string.referenceForChildren)));

        if (isSupportClicked) {
            exSupportLayout.collapse();
            exLayoutSupport.collapse();
            isSupportClicked = false;
        } else {
            setDataInSupport(topicList);
            imgTriangleSupport.setVisibility(View.VISIBLE);
            exLayoutSupport.expand();
            exSupportLayout.expand();
            isSupportClicked = true;
        }
    }

    /**
     * A new adapter is built on each expand. A row tap stores the position in the static field and
     * in the "Support" preference group, then opens the supporting-children screen at that
     * position.
     */
    private void setDataInSupport(List<Topic> topicList) {
        recyclerViewTopicSupport.setHasFixedSize(true);
        recyclerViewTopicSupport.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        TopicSupportAdapter topicSupportAdapter = new TopicSupportAdapter(MainMenuActivity.this, "Support", topicList, new TopicSupportAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
                Constant.BOOKMARK_SUPPORTING_TOPIC_POSTION = position;

                // The "Support" preference group is cleared first, then given only the new
                // position.
                Helper.clearPreferenceData(MainMenuActivity.this, "Support");
                Helper.storeValueInPreference(MainMenuActivity.this, "Support", Helper.survivor.position.name(), String.valueOf(position));

                intent = new Intent(MainMenuActivity.this, SupportingChildrenAdolescent.class);
                intent.putExtra(Constant.KEY_TITLE_POSITION, String.valueOf(position));
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        });
        recyclerViewTopicSupport.setNestedScrollingEnabled(false);
        recyclerViewTopicSupport.setAdapter(topicSupportAdapter);
    }

    /**
     * title is final so the callback can use it. For example, a tap on row 1 of the Look panel
     * sets topic position 1 and step position -1. It stores type, position "1" and subposition
     * "-1" under the title, then sends title position "1".
     */
    private void setDataInTopic(RecyclerView recyclerView, List<Topic> topicList, final String title) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        topicAdapter = new TopicAdapter(MainMenuActivity.this, title, topicList, new TopicAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
                Constant.BOOKMARK_TOPIC_NAME = title;
                Constant.BOOKMARK_TOPIC_POSTION = position;
                Constant.BOOKMARK_TOPIC_STEP_POSTION = -1;

                // All three groups are cleared before writing, so the stored selection reflects
                // only the latest tap across Look, Listen and Link.
                Helper.clearPreferenceData(MainMenuActivity.this, getString(R.string.look));
                Helper.clearPreferenceData(MainMenuActivity.this, getString(R.string.listen));
                Helper.clearPreferenceData(MainMenuActivity.this, getString(R.string.link));
                Helper.storeValueInPreference(MainMenuActivity.this, title, Helper.survivor.type.name(), title);
                Helper.storeValueInPreference(MainMenuActivity.this, title, Helper.survivor.position.name(), String.valueOf(position));
                Helper.storeValueInPreference(MainMenuActivity.this, title, Helper.survivor.subposition.name(), "-1");

                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                intent.putExtra(Constant.KEY_TITLE_POSITION, String.valueOf(position));
                intent.putExtra(Constant.KEY_TITLE, title);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                // Runs after the selection has been stored, so the rows rebind once the new values
                // are in place.
                topicAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(topicAdapter);
    }

    /**
     * Works like setDataInTopic, but with the roles swapped. The topic position becomes -1 and the
     * tapped index becomes the step position. The title-position extra is always "1", so a tap on
     * Link step 2 carries the same values as bookmark id 17.
     */
    private void setDataInTopicSteps(RecyclerView recyclerView, List<Topic> topicList, final String title) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        topicStepAdapter = new TopicStepAdapter(MainMenuActivity.this, title, topicList, new TopicStepAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
                Constant.BOOKMARK_TOPIC_NAME = title;
                Constant.BOOKMARK_TOPIC_POSTION = -1;
                Constant.BOOKMARK_TOPIC_STEP_POSTION = position;

                Helper.clearPreferenceData(MainMenuActivity.this, getString(R.string.look));
                Helper.clearPreferenceData(MainMenuActivity.this, getString(R.string.listen));
                Helper.clearPreferenceData(MainMenuActivity.this, getString(R.string.link));
                Helper.storeValueInPreference(MainMenuActivity.this, title, Helper.survivor.type.name(), title);
                // In the preferences, position is stored as "-1" and subposition as the tapped
                // index, mirroring the static fields set above.
                Helper.storeValueInPreference(MainMenuActivity.this, title, Helper.survivor.position.name(), "-1");
                Helper.storeValueInPreference(MainMenuActivity.this, title, Helper.survivor.subposition.name(), String.valueOf(position));

                intent = new Intent(MainMenuActivity.this, PLLLActivity.class);
                intent.putExtra(Constant.KEY_TITLE_POSITION, "1");
                intent.putExtra(Constant.KEY_TITLE, title);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                topicStepAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(topicStepAdapter);

    }


    private void setClickedFlag(String title) {
        // The flag is chosen by matching the localized title, ignoring case. A title equal to
        // R.string.listen sets isListenClicked, and a title matching none of the three changes
        // nothing. This method only sets a flag and never clears one.
        if (title.equalsIgnoreCase(getString(R.string.look))) {
            isLookClicked = true;
        } else if (title.equalsIgnoreCase(getString(R.string.listen))) {
            isListenClicked = true;
        } else if (title.equalsIgnoreCase(getString(R.string.link))) {
            isLinkClicked = true;
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open drawer. Only when the drawer is closed does back
        // reach the default behavior.
        if (slidingRootNav.isMenuOpened()) {
            slidingRootNav.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posts the stored survey asynchronously through Retrofit, and Retrofit runs its callbacks on
     * Android's main thread. The payload is the device id, the date from Utility.getDate and the
     * step list.
     */
    private void executeSurvey(List<Step> surveyList) {
        // A new service proxy is made from the shared APIClient client on every upload.
        EndPoints services = APIClient.getClient().create(EndPoints.class);
        SurveyPost surveyPost = new SurveyPost();
        surveyPost.setDeviceId(deviceId);
        surveyPost.setSurveyDate(Utility.getDate(this));
        surveyPost.setSurveyData(surveyList);

        Call<SurveyPost> call = services.postSurvey(surveyPost);
        call.enqueue(new Callback<SurveyPost>() {
            @Override
            public void onResponse(Call<SurveyPost> call, Response<SurveyPost> response) {
                // Only a non-null body whose code equals "200" counts as success. The status then
                // becomes "completed", so the next creation of this activity hides the survey row
                // and does not send again.
                if (response.body() != null && response.body().getCode().equals("200")) {
                    PreferenceHelper.setSurveyStatus(MainMenuActivity.this, "completed");
                    Log.e("SURVEY", "onResponse: survey date updated");
                }
            }

            @Override
            public void onFailure(Call<SurveyPost> call, Throwable t) {

            }
        });

    }

}
