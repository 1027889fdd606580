/*
 * Shows a decision tree as rows of tappable titles whose detail texts and follow-on rows are shown
 * or hidden by one click handler, and keeps a bookmark for the screen. onCreate inflates the
 * layout and loads the bounce animation, then initView binds the views and hands on to
 * viewOnClickListener, which registers the listeners and then calls setDataInView to read the
 * bookmark and fill the texts. This chain order matters because the database helper and every view
 * must exist before data is set. Each tap does one of three things: it opens another screen with a
 * transition, toggles the bookmark stored under key "1", or changes visibility. Two detail texts
 * carry clickable spans, handled by the inner span class, that open further screens.
 */
package com.valmerix.activitySurvivorsSupport.decisionTree;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.valmerix.R;
import com.valmerix.activitySurvivorsSupport.PLLLActivity;
import com.valmerix.activitySurvivorsSupport.supportingChildren.SupportingChildrenAdolescent;
import com.valmerix.database.DatabaseManager;
import com.valmerix.helper.Constant;
import com.valmerix.helper.Helper;
import com.valmerix.helper.TextStyleHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * One onClick serves every registered view by switching on its ID, so a new tappable view needs
 * both a registration in viewOnClickListener and a case in that switch.
 */
public class DecisionTreeActivity extends AppCompatActivity implements View.OnClickListener {

    private CoordinatorLayout coordinatorLayout;
    private NestedScrollView nestedScrollView;

    private LinearLayout llIconBack;
    private RelativeLayout rlIconBookmark;
    private ImageView imgBookmark;

    private RelativeLayout rlRow1, rlRow2, rlRow3, rlRow4, rlRow5, rlRow6;
    private TextView row1tvHeaderTextTitle;
    private TextView row1tvTextTitle;
    private TextView row2tvTextTitle1;
    private TextView row2tvTextDetail1, row2tvTextDetail3;
    private TextView row2tvTextTitle2;
    private TextView row3textView;
    private TextView row4tvTextTitle1, row4tvTextDetail1;
    private TextView row4tvTextTitle2, row4tvTextDetail2;
    private TextView row5textView;

    private TextView row6tvTextTitle1, row6tvTextDetail1;
    private TextView row6tvTextTitle2, row6tvTextDetail2;

    private RelativeLayout tvChildrenAdolescentLink;

    private LinearLayout llPrepare;

    /**
     * Mirrors the stored bookmark for key "1". It is read once in setDataInView and flipped in
     * onClick, so each tap alternates between removing and storing without querying the database
     * again.
     */
    private boolean isBookmarked;

    private DatabaseManager databaseManager;

    /**
     * Loaded once in onCreate and replayed on the bookmark icon at each toggle.
     */
    private Animation animBounce;
    /**
     * Reused by every navigation case and overwritten each time.
     */
    private Intent intent;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, since findViewById only searches the inflated layout.
        setContentView(R.layout.activity_decision_tree);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, including a return from a child screen, not only on first
        // creation.
        Helper.setScreenName(mFirebaseAnalytics, "Decision Tree");
    }

    private void initView() {
        // Created before setDataInView runs later in the chain, because that method reads the
        // bookmark status from it.
        databaseManager = new DatabaseManager(this);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        llIconBack = findViewById(R.id.llIconBack);
        rlIconBookmark = findViewById(R.id.rlIconBookmark);
        imgBookmark = findViewById(R.id.imgBookmark);
        tvChildrenAdolescentLink = findViewById(R.id.tvChildrenAdolescentLink);
        llPrepare = findViewById(R.id.llPrepare);

        rlRow1 = findViewById(R.id.rlRow1);
        rlRow2 = findViewById(R.id.rlRow2);
        rlRow3 = findViewById(R.id.rlRow3);
        rlRow4 = findViewById(R.id.rlRow4);
        rlRow5 = findViewById(R.id.rlRow5);
        rlRow6 = findViewById(R.id.rlRow6);

        row1tvHeaderTextTitle = findViewById(R.id.row1tvHeaderTextTitle);
        row1tvTextTitle = findViewById(R.id.row1tvTextTitle);

        row2tvTextTitle1 = findViewById(R.id.row2tvTextTitle1);
        row2tvTextDetail1 = findViewById(R.id.row2tvTextDetail1);
        row2tvTextTitle2 = findViewById(R.id.row2tvTextTitle2);
        row2tvTextDetail3 = findViewById(R.id.row2tvTextDetail3);

        row3textView = findViewById(R.id.row3textView);
        row5textView = findViewById(R.id.row5textView);

        row4tvTextTitle1 = findViewById(R.id.row4tvTextTitle1);
        row4tvTextDetail1 = findViewById(R.id.row4tvTextDetail1);

        row4tvTextTitle2 = findViewById(R.id.row4tvTextTitle2);
        row4tvTextDetail2 = findViewById(R.id.row4tvTextDetail2);

        row6tvTextTitle1 = findViewById(R.id.row6tvTextTitle1);
        row6tvTextDetail1 = findViewById(R.id.row6tvTextDetail1);

        row6tvTextTitle2 = findViewById(R.id.row6tvTextTitle2);
        row6tvTextDetail2 = findViewById(R.id.row6tvTextDetail2);

        viewOnClickListener();
    }

    private void viewOnClickListener() {
        llIconBack.setOnClickListener(DecisionTreeActivity.this);
        rlIconBookmark.setOnClickListener(DecisionTreeActivity.this);
        llPrepare.setOnClickListener(DecisionTreeActivity.this);
        tvChildrenAdolescentLink.setOnClickListener(DecisionTreeActivity.this);
        rlRow1.setOnClickListener(DecisionTreeActivity.this);
        rlRow2.setOnClickListener(DecisionTreeActivity.this);
        rlRow4.setOnClickListener(DecisionTreeActivity.this);
        rlRow6.setOnClickListener(DecisionTreeActivity.this);

        row2tvTextTitle1.setOnClickListener(DecisionTreeActivity.this);
        row2tvTextTitle2.setOnClickListener(DecisionTreeActivity.this);

        row4tvTextTitle1.setOnClickListener(DecisionTreeActivity.this);
        row4tvTextTitle2.setOnClickListener(DecisionTreeActivity.this);

        row6tvTextTitle1.setOnClickListener(DecisionTreeActivity.this);
        row6tvTextTitle2.setOnClickListener(DecisionTreeActivity.this);

        // Texts are filled only after all views are bound, ending the chain that began in
        // initView.
        setDataInView();
    }

    private void setDataInView() {
        // Key "1" must match the key used by the store and remove calls in onClick, or the icon
        // would not reflect the saved state.
        isBookmarked = databaseManager.getBookmarkStatus("1");
        Helper.setBookMarkIcon(imgBookmark, isBookmarked);

        // The header string is parsed as HTML, so any markup inside it renders as styling rather
        // than as literal tags.
        row1tvHeaderTextTitle.setText(Html.fromHtml(getString(R.string.headerDecision)));
        row1tvTextTitle.setText(getString(R.string.aGBVIncident));

        row2tvTextTitle1.setText(getString(R.string.bySomeoneElse));
        TextStyleHelper.doColorSpanForSecondString(this, getString(R.string.provideUpToDate), getString(R.string.doNotSeekOut), row2tvTextDetail1);

        row2tvTextTitle2.setText(getString(R.string.byTheSurvivor));
        // The first string becomes a clickable span whose tap is checked against LOOK and LISTEN
        // in MyClickableSpan.onClick.
        doClickSpanForFirstString(getString(R.string.lookAndListen), getString(R.string.introduceYourSelf), row2tvTextDetail3);

        row3textView.setText(getString(R.string.isAGBVActor));

        row4tvTextTitle1.setText(getString(R.string.yes));
        row4tvTextDetail1.setText(getString(R.string.followTheGbvReferral));

        row4tvTextTitle2.setText(getString(R.string.no));
        // Any tap on the span in this view opens the page titled with the link string, whatever
        // the span text is.
        doClickSpanForFirstString(getString(R.string.linkInCapital), getString(R.string.communicateAccurate), row4tvTextDetail2);

        row5textView.setText(getString(R.string.doesTheSurvivorChoose));

        row6tvTextTitle1.setText(getString(R.string.yes));
        row6tvTextDetail1.setText(getString(R.string.communicateDetailedInformation));

        row6tvTextTitle2.setText(getString(R.string.no));
        row6tvTextDetail2.setText(getString(R.string.maintainConfidentiality));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llIconBack:
                // The transition is overridden right after finish so the screen leaves with the
                // backward animation, the same pair used in onBackPressed.
                finish();
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                break;
            case R.id.llPrepare:
                intent = new Intent(DecisionTreeActivity.this, PLLLActivity.class);
                // The position is passed as the string "1", while the span and child-support
                // navigations pass "0".
                intent.putExtra(Constant.KEY_TITLE_POSITION, String.valueOf(1));
                intent.putExtra(Constant.KEY_TITLE, getString(R.string.prepare));
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
            case R.id.rlIconBookmark:
                if (isBookmarked) {
                    // The stored entry is removed first, then the icon and flag are updated
                    // directly, without re-reading the database.
                    Helper.removeDataFromDatabase(DecisionTreeActivity.this, "1");
                    imgBookmark.startAnimation(animBounce);
                    imgBookmark.setBackgroundResource(R.drawable.icon_bookmark);
                    isBookmarked = false;

                } else {
                    Helper.storeDataInDatabase(DecisionTreeActivity.this, "1", getString(R.string.decisionTree), "true");
                    isBookmarked = true;
                    imgBookmark.startAnimation(animBounce);
                    imgBookmark.setBackgroundResource(R.drawable.icon_bookmarked);
                    // Only storing a bookmark logs the favorite event; removing one logs nothing.
                    Helper.setEventFavorite(mFirebaseAnalytics, "Decision Tree");

                }
                break;
            case R.id.tvChildrenAdolescentLink:
                intent = new Intent(DecisionTreeActivity.this, SupportingChildrenAdolescent.class);
                intent.putExtra(Constant.KEY_TITLE_POSITION, "0");
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;

            case R.id.row2tvTextTitle1:
                // Either way, the survivor branch is hidden: rows 3 to 6 and its detail. This
                // keeps at most one top-level branch open. Because rlRow3 ends up hidden, the next
                // tap on the survivor title takes its expand path.
                if (row2tvTextDetail1.getVisibility() == View.VISIBLE) {
                    row2tvTextDetail3.setVisibility(View.GONE);
                    rlRow3.setVisibility(View.GONE);
                    rlRow4.setVisibility(View.GONE);
                    rlRow5.setVisibility(View.GONE);
                    rlRow6.setVisibility(View.GONE);

                    row2tvTextDetail1.setVisibility(View.GONE);
                } else {
                    row2tvTextDetail3.setVisibility(View.GONE);
                    rlRow3.setVisibility(View.GONE);
                    rlRow4.setVisibility(View.GONE);
                    rlRow5.setVisibility(View.GONE);
                    rlRow6.setVisibility(View.GONE);
                    row2tvTextDetail1.setVisibility(View.VISIBLE);
                }
                // Logged on every tap, whether the detail was opened or closed.
                Helper.setEventClicksOnDecisionTree(mFirebaseAnalytics, "By someone else...");
                break;
            case R.id.row2tvTextTitle2:
                // Rows 3 and 4 are shown together, so rlRow3 stands for the whole survivor branch.
                // Collapsing it also hides every detail in rows 4 and 6, so reopening the branch
                // starts from a folded tree. Expanding shows only rows 3 and 4, with their details
                // folded too, as "By someone else" hides the rows without folding them; rows 5 and
                // 6 stay hidden until "No" is chosen in row 4.
                if (rlRow3.getVisibility() == View.VISIBLE) {
                    row6tvTextDetail1.setVisibility(View.GONE);
                    row6tvTextDetail2.setVisibility(View.GONE);
                    rlRow6.setVisibility(View.GONE);
                    rlRow5.setVisibility(View.GONE);

                    row4tvTextDetail1.setVisibility(View.GONE);
                    row4tvTextDetail2.setVisibility(View.GONE);
                    rlRow4.setVisibility(View.GONE);
                    rlRow3.setVisibility(View.GONE);

                    row2tvTextDetail1.setVisibility(View.GONE);
                    row2tvTextDetail3.setVisibility(View.GONE);
                } else {
                    row2tvTextDetail1.setVisibility(View.GONE);
                    row2tvTextDetail3.setVisibility(View.VISIBLE);
                    row4tvTextDetail1.setVisibility(View.GONE);
                    row4tvTextDetail2.setVisibility(View.GONE);
                    row6tvTextDetail1.setVisibility(View.GONE);
                    row6tvTextDetail2.setVisibility(View.GONE);
                    rlRow3.setVisibility(View.VISIBLE);
                    rlRow4.setVisibility(View.VISIBLE);
                }
                // As with the other row 2 title, the event is logged on both expand and collapse.
                Helper.setEventClicksOnDecisionTree(mFirebaseAnalytics, "By the survivor her/himself");
                break;

            case R.id.row4tvTextTitle1:
                // Both paths close the "No" answer: they hide its detail, rows 5 and 6, and both
                // row 6 details. For example, if "No" was open with a row 6 detail showing,
                // tapping "Yes" hides all of that and shows only the "Yes" detail.
                if (row4tvTextDetail1.getVisibility() == View.VISIBLE) {
                    row4tvTextDetail2.setVisibility(View.GONE);
                    rlRow5.setVisibility(View.GONE);
                    rlRow6.setVisibility(View.GONE);

                    row4tvTextDetail2.setVisibility(View.GONE);

                    row6tvTextDetail1.setVisibility(View.GONE);
                    row6tvTextDetail2.setVisibility(View.GONE);

                    row4tvTextDetail1.setVisibility(View.GONE);
                } else {
                    row4tvTextDetail2.setVisibility(View.GONE);
                    rlRow5.setVisibility(View.GONE);
                    rlRow6.setVisibility(View.GONE);

                    row4tvTextDetail2.setVisibility(View.GONE);

                    row6tvTextDetail1.setVisibility(View.GONE);
                    row6tvTextDetail2.setVisibility(View.GONE);

                    row4tvTextDetail1.setVisibility(View.VISIBLE);
                }
                // Unlike row 2, taps on row 4 and row 6 titles log no analytics event.
                break;
            case R.id.row4tvTextTitle2:
                // Expanding shows the "No" detail together with rows 5 and 6. Neither path touches
                // the row 6 details, so reopening "No" shows whichever row 6 detail was last left
                // open.
                if (row4tvTextDetail2.getVisibility() == View.VISIBLE) {
                    row4tvTextDetail1.setVisibility(View.GONE);
                    rlRow5.setVisibility(View.GONE);
                    rlRow6.setVisibility(View.GONE);

                    row4tvTextDetail2.setVisibility(View.GONE);
                } else {
                    row4tvTextDetail1.setVisibility(View.GONE);
                    rlRow5.setVisibility(View.VISIBLE);
                    rlRow6.setVisibility(View.VISIBLE);

                    row4tvTextDetail2.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.row6tvTextTitle1:
                // The two row 6 answers are exclusive. Opening one hides the other, and tapping
                // the open one closes it, leaving both closed.
                if (row6tvTextDetail1.getVisibility() == View.VISIBLE) {
                    row6tvTextDetail2.setVisibility(View.GONE);

                    row6tvTextDetail1.setVisibility(View.GONE);
                } else {
                    row6tvTextDetail2.setVisibility(View.GONE);

                    row6tvTextDetail1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.row6tvTextTitle2:
                if (row6tvTextDetail2.getVisibility() == View.VISIBLE) {
                    row6tvTextDetail1.setVisibility(View.GONE);

                    row6tvTextDetail2.setVisibility(View.GONE);
                } else {
                    row6tvTextDetail1.setVisibility(View.GONE);

                    row6tvTextDetail2.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Makes the first string clickable and appends the second string after it
     */
    private void doClickSpanForFirstString(String fString, String sString, TextView textView) {
        String wholeString;
        // A null first string becomes empty, giving a zero-length span and a text that starts with
        // the separating space.
        fString = (fString == null) ? "" : fString;
        // For example, "Ab" and "cd" give "Ab cd", and the span below covers indexes 0 to 2, which
        // is "Ab" only.
        wholeString = fString + " " + sString;
        Spannable wordtoSpan = new SpannableString(wholeString);
        // The span keeps its own text so that its onClick can tell which word was tapped.
        wordtoSpan.setSpan(new MyClickableSpan(fString), 0, fString.length(), 0);
        textView.setText(wordtoSpan);
        // Without LinkMovementMethod the TextView would not deliver taps to its ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * This is use for set clickable string in text view
     */
    private void doClickSpanForLookListenString(TextView tv, String[] match) {
        // The spannable is built from the current text, so the text must already be set on the
        // view before this is called.
        SpannableString spannableString = new SpannableString(tv.getText());
        for (int i = 0; i < match.length; i++) {
            String clickString = match[i];
            // indexOf finds only the first occurrence. For text "x LOOK y LOOK" and match "LOOK",
            // only indexes 2 to 6 get a span. Each match has to occur in the text, because a start
            // of -1 would make an invalid span range.
            int startIndex = tv.getText().toString().indexOf(clickString);
            // With exclusive-exclusive flags, text later inserted at either edge of the match does
            // not join the span.
            spannableString.setSpan(new MyClickableSpan(clickString), startIndex, startIndex + clickString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Set as a SPANNABLE buffer so the spans stay attached and clickable after setText.
        tv.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * An inner, non-static class, so its onClick can call the activity's startActivity, getString
     * and overridePendingTransition.
     */
    class MyClickableSpan extends ClickableSpan {
        /**
         * Holds the spanned text, which onClick compares to choose a target.
         */
        String clickableString = "";

        /**
         * This is constructor with parameter
         */
        public MyClickableSpan(String fString) {
            clickableString = fString;
        }

        @Override
        public void onClick(View view) {
            // Switches on the TextView that hosts the span, so one span class opens different
            // screens depending on where it sits.
            switch (view.getId()) {
                case R.id.row2tvTextDetail3:
                    // Trimmed and compared case-insensitively. A span whose text matches neither
                    // "LOOK" nor "LISTEN" does nothing.
                    if (clickableString.trim().equalsIgnoreCase("LOOK")) {
                        Intent intent = new Intent(DecisionTreeActivity.this, PLLLActivity.class);
                        // Every span-launched screen gets position "0" and differs only in the
                        // title extra.
                        intent.putExtra(Constant.KEY_TITLE_POSITION, "0");
                        intent.putExtra(Constant.KEY_TITLE, getString(R.string.look));
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

                    } else if (clickableString.trim().equalsIgnoreCase("LISTEN")) {
                        Intent intent = new Intent(DecisionTreeActivity.this, PLLLActivity.class);
                        intent.putExtra(Constant.KEY_TITLE_POSITION, "0");
                        intent.putExtra(Constant.KEY_TITLE, getString(R.string.listen));
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    }
                    break;
                case R.id.row4tvTextDetail2:
                    Intent intent = new Intent(DecisionTreeActivity.this, PLLLActivity.class);
                    intent.putExtra(Constant.KEY_TITLE_POSITION, "0");
                    intent.putExtra(Constant.KEY_TITLE, getString(R.string.link));
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Every span is drawn in itemColor and bold without an underline, replacing the
            // default link look.
            ds.setColor(getResources().getColor(R.color.itemColor));
            ds.setTypeface(Typeface.defaultFromStyle(android.graphics.Typeface.BOLD));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity, and the backward transition is then applied
        // to match the back icon's handling.
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

}
