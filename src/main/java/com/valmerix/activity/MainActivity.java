/*
 * Runs the app's home screen: a content page wrapped in a sliding side drawer built in onCreate,
 * with every tappable view in the drawer and the page routed to one onClick switch on view ids.
 * Setup is a chain (onCreate, initSideMenuView, initMainContentView, viewOnClickListenerSideMenu,
 * viewOnClickListenerMainContent, setDataInView), each step calling the next, so all fields are
 * looked up before any listener is attached. Most drawer rows start another activity with the same
 * slide transition and then close the drawer, while four header rows expand or collapse groups.
 * The language bottom sheet saves the chosen code through PreferenceHelper, updates the resource
 * locale and restarts the activity; onCreate then reads that saved code again to decide which side
 * the drawer slides from.
 */
package com.valmerix.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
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
import com.valmerix.activity.adapter.LanguageAdapter;
import com.valmerix.activityMyTools.InfoSheetActivity;
import com.valmerix.activityOtherResources.BackgroundNoteActivity;
import com.valmerix.activityOtherResources.FAQsActivity;
import com.valmerix.activityOtherResources.UserGuideActivity;
import com.valmerix.activityPdfDownload.PdfViewerForOffline;
import com.valmerix.activitySurvivorsSupport.PLLLActivity;
import com.valmerix.activitySurvivorsSupport.decisionTree.DecisionTreeActivity;
import com.valmerix.activitySurvivorsSupport.keyMessage.KeyMessagesActivity;
import com.valmerix.activitySurvivorsSupport.psea.PSEAActivity;
import com.valmerix.activitySurvivorsSupport.supportingChildren.SupportingChildrenAdolescent;
import com.valmerix.activitySurvivorsSupport.survivor.SurvivorPerspectiveActivity;
import com.valmerix.expandablelayout.ExpandableLayout;
import com.valmerix.feedback.FeedbackActivity;
import com.valmerix.helper.Constant;
import com.valmerix.helper.GBVDataList;
import com.valmerix.helper.Helper;
import com.valmerix.helper.PreferenceHelper;
import com.valmerix.model.Language;
import com.valmerix.survey.SurveyActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yarolegovich.slidingrootnav.SlideGravity;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.callback.DragListener;

import java.util.Locale;

/**
 * Reports screen names to Firebase Analytics through Helper: "Home" on every resume, "Side Menu"
 * when the drawer is dragged fully open, and "Language Selector" each time the language sheet is
 * shown.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built once in onCreate; every open or close goes through it, and isMenuOpened is checked
     * before closing so closing an already closed menu is skipped.
     */
    private SlidingRootNav slidingRootNav;

    private LinearLayout llDrawerItemHome, llDrawerItemChangeLanguage, llDrawerItemConnectWithUs, llDrawerItemTermsOfUse,
            llDrawerItemFeedback, llDrawerItemSurvey, llInfoSheet, llMyBookmarks, llKeyMessage,
            llDecisionTree, llPSEA, llSurvivorPerspective, llHowToPrepareLookListenLink,
            llSupportingChildrenAndAdolescents, llFaq, llBackgroundNote, llUserGuideAndTrainingOtherResources,
            llPocketGuideOnlinePdf, llPocketGuideOfflinePdf, llBackgroundNoteOfflinePdf, llUserGuideAndTrainingDownload,
            llCountry, iconNavigation;

    private RelativeLayout rlMyTools, rlDrawerItemSurvivorSupportTools, rlDrawerItemOtherResources, rlDrawerItemDownloads;

    private ExpandableLayout exMyTools, exExpandSurvivorTools, exOtherResources, exDownloads;

    private ImageView imgCountry, imgMyToolsExpand, imgSurvivorSupportToolsExpand, imgSurvivorOtherResourcesExpand, imgDownloadsExpand;

    /**
     * One Intent field reused by every click case; each case overwrites it, so it only ever holds
     * the most recent launch.
     */
    private Intent intent;

    /**
     * Loaded once in onCreate and shared by all four group headers: the same Animation object is
     * started on whichever arrow icon is toggled.
     */
    private Animation startRotateAnimation, exitRotateAnimation;

    private FirebaseAnalytics mFirebaseAnalytics;
    private CoordinatorLayout coordinatorLayout;
    private TextView tvCountryName, tvTextInfo, tvHelp, tvMainMenu;

    /**
     * mBehavior drives the bottom sheet embedded in activity_main, while mDialogBehavior drives
     * the sheet inside the language dialog and is reassigned each time that dialog is built.
     */
    private BottomSheetBehavior mBehavior, mDialogBehavior;
    private View mBottomSheet;
    /**
     * Holds the language dialog only while it is showing; the dismiss listener sets it back to
     * null.
     */
    private BottomSheetDialog mBottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The drawer starts closed, the content stays clickable while it is open, and
        // withSavedState restores its open state after recreation. Gravity comes from the saved
        // language code: "ar" (in any case) slides the menu in from the right, every other code
        // from the left.
        slidingRootNav = new SlidingRootNavBuilder(this)
                .withMenuOpened(false)
                .withContentClickableWhenMenuOpened(true)
                .withGravity((PreferenceHelper.getSelectedLanguage(MainActivity.this).equalsIgnoreCase("ar") ? SlideGravity.RIGHT : SlideGravity.LEFT))
                .withSavedState(savedInstanceState)
                .withMenuLayout(R.layout.menu_left_drawer)
                .addDragListener(new DragListener() {
                    @Override
                    public void onDrag(float progress) {
                        // Exact float equality, so the screen name is logged only when the drag
                        // reaches its fully open end, not at partial positions.
                        if (progress == 1.0f) {
                            Helper.setScreenName(mFirebaseAnalytics, "Side Menu");
                        }
                    }
                })
                .inject();


        // Start rotates an arrow when a group expands, exit when it collapses; both use the
        // application context, so they do not hold this activity.
        startRotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.android_rotate_animation_start);
        exitRotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.android_rotate_animation_exit);

        // The drawer rows live in the menu layout that inject() has just placed into the view
        // tree, so this lookup must stay after the builder call.
        initSideMenuView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only the first launch, so returning from any
        // child screen logs "Home" again.
        Helper.setScreenName(mFirebaseAnalytics, "Home");
    }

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

        // Called only after every drawer field is assigned, because the listener step that follows
        // dereferences all of them.
        initMainContentView();
    }

    private void initMainContentView() {
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        iconNavigation = findViewById(R.id.iconNavigation);

        llCountry = findViewById(R.id.llCountry);
        imgCountry = findViewById(R.id.imgCountry);
        tvCountryName = findViewById(R.id.tvCountryName);
        // Shows the saved language code in upper case, for example "es" becomes "ES".
        tvCountryName.setText(PreferenceHelper.getSelectedLanguage(MainActivity.this).toUpperCase());
        tvTextInfo = findViewById(R.id.tvTextInfo);
        tvHelp = findViewById(R.id.tvHelp);
        tvMainMenu = findViewById(R.id.tvMainMenu);

        mBottomSheet = findViewById(R.id.bottomSheet);
        // BottomSheetBehavior.from throws if the view is not a child of a CoordinatorLayout with a
        // BottomSheetBehavior, so activity_main must keep that structure around bottomSheet.
        mBehavior = BottomSheetBehavior.from(mBottomSheet);

        // Every view given `this` as its listener must be assigned above; a missing id here would
        // fail with a null reference when the listener is set.
        viewOnClickListenerSideMenu();
    }

    private void viewOnClickListenerSideMenu() {
        llDrawerItemHome.setOnClickListener(this);
        llDrawerItemChangeLanguage.setOnClickListener(this);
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

    private void viewOnClickListenerMainContent() {
        iconNavigation.setOnClickListener(this);
        llCountry.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        tvMainMenu.setOnClickListener(this);
        tvTextInfo.setOnClickListener(this);

        // Runs last in the chain, once the main content views exist, to fill in text and set
        // survey visibility.
        setDataInView();
    }

    private void setDataInView() {
        // The string resource holds markup, and Html.fromHtml turns it into styled text instead of
        // showing the tags.
        tvTextInfo.setText(Html.fromHtml(getString(R.string.gbv_info)));

        // Any saved status other than "completed" (compared ignoring case) keeps the Survey row
        // visible; once completed, the row is removed from the drawer layout.
        if (PreferenceHelper.getSurveyStatus(MainActivity.this).equalsIgnoreCase("completed")) {
            llDrawerItemSurvey.setVisibility(View.GONE);
        } else {
            llDrawerItemSurvey.setVisibility(View.VISIBLE);
        }
    }

    private void showBottomSheetDialog() {
        Helper.setScreenName(mFirebaseAnalytics, "Language Selector");
        // Collapses the page's own sheet first so it does not stay expanded behind the new dialog.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // Inflated with no parent; the dialog supplies one in setContentView below.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        LinearLayout llExpand = view.findViewById(R.id.llExpand);


        // Tapping the expand strip hides the dialog's sheet; mDialogBehavior is read at click time
        // and is assigned further down, before the dialog is shown.
        llExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Vertical, non-reversed list; fixed size lets RecyclerView skip re-measuring when items
        // change.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(true);
        // The adapter gets one list from GBVDataList, and the callback builds a second list and
        // indexes it by position, so both calls must return the same order for the tapped row to
        // match.
        LanguageAdapter rcAdapter = new LanguageAdapter(this, new GBVDataList(MainActivity.this).getLanguageList(), new LanguageAdapter.ItemListener() {
            @Override
            public void onItemClick(final int position) {
                // Hides the sheet first, then looks up the tapped language by its position in a
                // freshly built list.
                mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                Language language = new GBVDataList(MainActivity.this).getLanguageList().get(position);

                // Matching is by display name against string resources in the current locale,
                // ignoring case; for example a row whose name equals R.string.french calls
                // setLocale("fr"). If no name matches, the locale is left unchanged, yet the sheet
                // is still hidden and the analytics event below is still sent.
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
                    setLocale("ib");
                } else if (language.getLanguageName().equalsIgnoreCase(getString(R.string.shona))) {
                    setLocale("sh");
                } else if (language.getLanguageName().equalsIgnoreCase(getString(R.string.ndebele))) {
                    setLocale("nd");
                }

                // Logged for every tap, whether or not a locale code was matched.
                Helper.setLanguageEvent(mFirebaseAnalytics, language.getLanguageName());

            }
        });
        recyclerView.setAdapter(rcAdapter);


        // A new dialog is built on each call, so the view, adapter and behavior are all rebuilt
        // rather than reused.
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        // The inflated view only gains a parent after setContentView, so the behavior lookup must
        // come after that call; the click listeners above depend on this field being set before
        // the user can tap.
        mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        mBottomSheetDialog.show();
        // Clears the field on dismiss so a dismissed dialog is not kept referenced by the
        // activity.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Saves the code first, so the restarted activity reads it in onCreate for the drawer side and
     * the language label, then applies it to this app's resource configuration.
     */
    private void setLocale(String localeName) {
        PreferenceHelper.setLanguage(MainActivity.this, localeName);
        Resources res = getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        // Changes the shared Configuration object from getResources and pushes it back with
        // updateConfiguration, which affects resource lookups made after this point.
        android.content.res.Configuration conf = res.getConfiguration();
        // setLocale exists from API 17 onward; older devices assign the public locale field
        // directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(localeName));
        } else {
            conf.locale = new Locale(localeName);
        }
        res.updateConfiguration(conf, dm);
        // Restarts with the same intent so the layout is inflated again with strings from the new
        // locale; finish comes first so the old instance leaves the back stack.
        Intent refresh = getIntent();
        finish();
        startActivity(refresh);
    }


    /**
     * Used after most launches so the drawer is closed when the user comes back to this screen.
     */
    private void closeDrawerMenu() {
        if (slidingRootNav.isMenuOpened()) {
            slidingRootNav.closeMenu();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the ids registered in the two listener methods reach this switch; any other id
        // falls to the default and does nothing.
        switch (view.getId()) {

            // The hamburger icon toggles the drawer: open becomes closed and closed becomes open.
            case R.id.iconNavigation:
                if (slidingRootNav.isMenuOpened()) {
                    slidingRootNav.closeMenu();
                } else {
                    slidingRootNav.openMenu();
                }
                break;
            // Home is this screen, so the row only closes the drawer and starts nothing.
            case R.id.llDrawerItemHome:
                if (slidingRootNav.isMenuOpened()) {
                    slidingRootNav.closeMenu();
                }
                break;

            // Closes the drawer before showing the language sheet so the sheet is not hidden
            // behind the open menu.
            case R.id.llDrawerItemChangeLanguage:
                closeDrawerMenu();
                showBottomSheetDialog();
                break;

            // Each group header follows the same pattern: the arrow icon and rotation show the new
            // state, then the group expands or collapses depending on its current state.
            case R.id.rlMyTools:
                // my tools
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

            case R.id.llInfoSheet:
                intent = new Intent(MainActivity.this, InfoSheetActivity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;

            // Opens the main menu screen; unlike most rows, this case does not close the drawer.
            case R.id.llMyBookmarks:
                intent = new Intent(MainActivity.this, MainMenuActivity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

                break;

            case R.id.rlDrawerItemSurvivorSupportTools:
                // Survivor Support Tools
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

            case R.id.llKeyMessage:
                intent = new Intent(MainActivity.this, KeyMessagesActivity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;

            case R.id.llDecisionTree:
                intent = new Intent(MainActivity.this, DecisionTreeActivity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;

            case R.id.llPSEA:
                intent = new Intent(MainActivity.this, PSEAActivity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;

            case R.id.llSurvivorPerspective:
                intent = new Intent(MainActivity.this, SurvivorPerspectiveActivity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;

            // Sets the shared static bookmark fields before the launch; the position is sent as a
            // String, "1", and the step position -1.
            case R.id.llHowToPrepareLookListenLink:
                Constant.BOOKMARK_TOPIC_NAME = "Prepare";
                Constant.BOOKMARK_TOPIC_POSTION = 1;
                Constant.BOOKMARK_TOPIC_STEP_POSTION = -1;
                intent = new Intent(MainActivity.this, PLLLActivity.class);
                intent.putExtra(Constant.KEY_TITLE_POSITION, String.valueOf(1));
                intent.putExtra(Constant.KEY_TITLE, getString(R.string.prepare));
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;

            // Same pattern with topic position 0, set both in the static field and as the String
            // extra "0".
            case R.id.llSupportingChildrenAndAdolescents:
                Constant.BOOKMARK_SUPPORTING_TOPIC_POSTION = 0;
                intent = new Intent(MainActivity.this, SupportingChildrenAdolescent.class);
                intent.putExtra(Constant.KEY_TITLE_POSITION, String.valueOf(0));
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;

            case R.id.rlDrawerItemOtherResources:
                // Other Resources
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
                intent = new Intent(MainActivity.this, FAQsActivity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;

            case R.id.llBackgroundNote:
                intent = new Intent(MainActivity.this, BackgroundNoteActivity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;

            case R.id.llUserGuideAndTrainingOtherResources:
                intent = new Intent(MainActivity.this, UserGuideActivity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;

            case R.id.rlDrawerItemDownloads:
                // Downloads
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

            // The download event is logged before the URL is chosen and the viewer launched.
            case R.id.llPocketGuideOnlinePdf:
                Helper.setEventDownload(mFirebaseAnalytics, "GBV Pocket Guide Online PDF");
                String url_online = null;
                // Picks the document from the saved language code, ignoring case; for example "pt"
                // selects the Portuguese file, while "ru", "hy", "sh", "nd", "en" and any unlisted
                // code all end with the same default document.
                if (!PreferenceHelper.getSelectedLanguage(MainActivity.this).equalsIgnoreCase("en")) {

                    if (PreferenceHelper.getSelectedLanguage(MainActivity.this).equalsIgnoreCase("es"))
                        url_online = "https://docs.example/wp/wp-content/uploads/2018/05/GBV_PocketGuide021718_Spanish.pdf";
                    else if (PreferenceHelper.getSelectedLanguage(MainActivity.this).equalsIgnoreCase("fr"))
                        url_online = "https://docs.example/wp/wp-content/uploads/2019/05/GBV_PocketGuide021718_FR_Final.pdf";
                    else if (PreferenceHelper.getSelectedLanguage(MainActivity.this).equalsIgnoreCase("ar"))
                        url_online = "https://docs.example/wp/wp-content/uploads/2019/05/GBV_PocketGuide021718-Low.pdf";
                    else if (PreferenceHelper.getSelectedLanguage(MainActivity.this).equalsIgnoreCase("pt"))
                        url_online = "https://docs.example/wp/wp-content/uploads/2020/06/Portuguese-GBV-Pocket-Guide.pdf";
                    else if (PreferenceHelper.getSelectedLanguage(MainActivity.this).equalsIgnoreCase("ru") || PreferenceHelper.getSelectedLanguage(MainActivity.this).equalsIgnoreCase("hy"))
                        url_online = "https://docs.example/wp/wp-content/uploads/2018/03/GBV_PocketGuide021718.pdf";
                    else if (PreferenceHelper.getSelectedLanguage(MainActivity.this).equalsIgnoreCase("km"))
                        url_online = "https://docs.example/wp/wp-content/uploads/2020/12/GBV_PocketGuide_Khmer-V2-Final-Printing.pdf";
                    else if (PreferenceHelper.getSelectedLanguage(MainActivity.this).equalsIgnoreCase("sh") || PreferenceHelper.getSelectedLanguage(MainActivity.this).equalsIgnoreCase("nd"))
                        url_online = "https://docs.example/wp/wp-content/uploads/2018/03/GBV_PocketGuide021718.pdf";
                    else
                        url_online = "https://docs.example/wp/wp-content/uploads/2018/03/GBV_PocketGuide021718.pdf";

                } else
                    url_online = "https://docs.example/wp/wp-content/uploads/2018/03/GBV_PocketGuide021718.pdf";


                // First asks for an app that opens PDFs; if none resolves, it falls back to a
                // plain view intent on the same address, usually handled by a browser. Only the
                // PDF path applies the slide transition.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url_online), "application/pdf");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                    MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_online)));
                }
                closeDrawerMenu();
                break;

            // The three offline rows share PdfViewerForOffline and differ only in the enum name
            // passed under "PDF_FILE_NAME", which the viewer receives as a String.
            case R.id.llPocketGuideOfflinePdf:
                Helper.setEventDownload(mFirebaseAnalytics, "GBV Pocket Guide Offline PDF");
                intent = new Intent(MainActivity.this, PdfViewerForOffline.class);
                intent.putExtra("PDF_FILE_NAME", Helper.pdfFileName.GBV_PocketGuide_HighRes.name());
                startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;

            case R.id.llBackgroundNoteOfflinePdf:
                Helper.setEventDownload(mFirebaseAnalytics, "Background Note Offline PDF");
                intent = new Intent(MainActivity.this, PdfViewerForOffline.class);
                intent.putExtra("PDF_FILE_NAME", Helper.pdfFileName.GBV_Background_HighRes.name());
                startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;

            case R.id.llUserGuideAndTrainingDownload:
                Helper.setEventDownload(mFirebaseAnalytics, "User Guide & Training Offline PDF");
                intent = new Intent(MainActivity.this, PdfViewerForOffline.class);
                intent.putExtra("PDF_FILE_NAME", Helper.pdfFileName.GBV_UserGuide.name());
                startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;

            // Starts the mail action through Helper and leaves the drawer as it is.
            case R.id.llDrawerItemConnectWithUs:
                Helper.sendMail(MainActivity.this);
                break;

            // Same two-step launch as the online pocket guide: a PDF-typed view first, a plain
            // view of the same address if nothing handles PDFs.
            case R.id.llDrawerItemTermsOfUse:
                String url_terms = "https://legal.example/wp-content/uploads/2017/09/Skill-Building-App-Privacy-Policyv1-Internal-Review.pdf";
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url_terms), "application/pdf");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                    MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_terms)));
                }
                closeDrawerMenu();
                break;

            // Finishes this screen after starting the survey, so Back from the survey does not
            // return here.
            case R.id.llDrawerItemSurvey:
                intent = new Intent(MainActivity.this, SurveyActivity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                MainActivity.this.finish();
                break;

            case R.id.llDrawerItemFeedback:
                intent = new Intent(MainActivity.this, FeedbackActivity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                closeDrawerMenu();
                break;

            // The country chip opens the same language sheet as the drawer row; the drawer is not
            // open here, so there is nothing to close.
            case R.id.llCountry:
                showBottomSheetDialog();
                break;

            // "Help" goes straight to the decision tree, the same screen as the drawer row, and
            // also logs a separate analytics event.
            case R.id.tvHelp:
                intent = new Intent(MainActivity.this, DecisionTreeActivity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                Helper.setEventINeedHelpNow(mFirebaseAnalytics);
                break;

            // Finishes this screen after launching the main menu, so the main menu replaces it on
            // the back stack.
            case R.id.tvMainMenu:
                intent = new Intent(MainActivity.this, MainMenuActivity.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.finish();
                MainActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;

            default:
                break;
        }
    }

    /**
     * A Back press closes an open drawer first; only when the drawer is closed does it reach the
     * default behavior and leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (slidingRootNav.isMenuOpened()) {
            slidingRootNav.closeMenu();
        } else {
            super.onBackPressed();
        }
    }
}
