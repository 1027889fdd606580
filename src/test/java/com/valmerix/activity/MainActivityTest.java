/*
 * Drives the home screen as a user reaches it: a language and survey status are saved, the splash
 * is started, and its queued intent is followed into MainActivity. The tests check home's text and
 * language label, the side menu that slides the content aside, its expanding sections and the
 * screen each item opens. They also cover a language pick that rebuilds home with the menu on the
 * right, and hand-offs to other apps by intent. Most checks read only the intent a click queued,
 * through TestSupport.next, and never run the target screen.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.view.View;

import com.valmerix.R;
import com.valmerix.TestSupport;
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
import com.valmerix.helper.PreferenceHelper;
import com.valmerix.survey.SurveyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 (home), 5 (side menu on home), 6 (language later) and 20 (hand-offs by intent). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The home screen as the splash opens it for a saved language and survey status. */
    private static MainActivity home(String language, String surveyStatus) {
        // The splash must queue MainActivity as its next screen for the saved state. The cast
        // fails the test if it queues anything else.
        TestSupport.savedState(language, surveyStatus);
        return (MainActivity) TestSupport.follow(TestSupport.next(TestSupport.start(SplashActivity.class)));
    }

    /**
     * Reads the class name of the screen that the last click queued on the given activity.
     */
    private static String opened(Activity activity) {
        return TestSupport.next(activity).getComponent().getClassName();
    }

    @Test
    public void homeShowsInfoAndLanguageAndOpensHelpAndMainMenu() {
        // Spanish with a completed survey: the label shows the language code in upper case, and
        // the survey item is hidden.
        MainActivity home = home("es", "completed");

        // The info text is compared after HTML conversion to plain text, which is the form the
        // TextView holds.
        assertEquals(Html.fromHtml(home.getString(R.string.gbv_info)).toString(), TestSupport.text(home, R.id.tvTextInfo));
        assertEquals("ES", TestSupport.text(home, R.id.tvCountryName));
        assertEquals(View.GONE, home.findViewById(R.id.llDrawerItemSurvey).getVisibility());

        // Help opens the decision tree and leaves home running. Main Menu opens the menu and
        // finishes home.
        TestSupport.click(home, R.id.tvHelp);
        assertEquals(DecisionTreeActivity.class.getName(), opened(home));
        assertFalse(home.isFinishing());
        TestSupport.click(home, R.id.tvMainMenu);
        assertEquals(MainMenuActivity.class.getName(), opened(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void sideMenuOpensClosesExpandsAndOpensEachItem() {
        // A "submitted" survey status keeps the survey drawer item visible, unlike "completed".
        MainActivity home = home("en", "submitted");
        assertEquals(View.VISIBLE, home.findViewById(R.id.llDrawerItemSurvey).getVisibility());

        // For a left-to-right language, opening the menu slides the content by a positive offset.
        // The Home item closes the menu and slides the content back to 0.
        TestSupport.click(home, R.id.iconNavigation);
        assertTrue(TestSupport.slide(home) > 0);
        assertTrue(home.findViewById(R.id.llDrawerItemHome).isShown());
        TestSupport.click(home, R.id.llDrawerItemHome);
        assertEquals(0f, TestSupport.slide(home), 0f);
        // Back while the menu is open only closes the menu. Home stays on screen and does not
        // finish.
        TestSupport.click(home, R.id.iconNavigation);
        home.onBackPressed();
        TestSupport.idle();
        assertEquals(0f, TestSupport.slide(home), 0f);
        assertFalse(home.isFinishing());

        // Each pair holds a section header and its expandable body. The loop opens, closes and
        // reopens every section, so all four stay expanded and their rows can be shown in the item
        // loop below.
        int[][] sections = {{R.id.rlMyTools, R.id.exMyTools},
                {R.id.rlDrawerItemSurvivorSupportTools, R.id.exExpandSurvivorTools},
                {R.id.rlDrawerItemOtherResources, R.id.exOtherResources},
                {R.id.rlDrawerItemDownloads, R.id.exDownloads}};
        TestSupport.click(home, R.id.iconNavigation);
        for (int[] section : sections) {
            ExpandableLayout body = home.findViewById(section[1]);
            TestSupport.click(home, section[0]);
            assertTrue(body.isExpanded());
            TestSupport.click(home, section[0]);
            assertFalse(body.isExpanded());
            TestSupport.click(home, section[0]);
        }

        // Item, screen it opens, and the extra that screen reads (key, value) where there is one.
        Object[][] items = {
                {R.id.llInfoSheet, InfoSheetActivity.class},
                {R.id.llMyBookmarks, MainMenuActivity.class},
                {R.id.llKeyMessage, KeyMessagesActivity.class},
                {R.id.llDecisionTree, DecisionTreeActivity.class},
                {R.id.llPSEA, PSEAActivity.class},
                {R.id.llSurvivorPerspective, SurvivorPerspectiveActivity.class},
                {R.id.llHowToPrepareLookListenLink, PLLLActivity.class, "position", "1"},
                {R.id.llSupportingChildrenAndAdolescents, SupportingChildrenAdolescent.class, "position", "0"},
                {R.id.llFaq, FAQsActivity.class},
                {R.id.llBackgroundNote, BackgroundNoteActivity.class},
                {R.id.llUserGuideAndTrainingOtherResources, UserGuideActivity.class},
                {R.id.llPocketGuideOfflinePdf, PdfViewerForOffline.class, "PDF_FILE_NAME", "GBV_PocketGuide_HighRes"},
                {R.id.llBackgroundNoteOfflinePdf, PdfViewerForOffline.class, "PDF_FILE_NAME", "GBV_Background_HighRes"},
                {R.id.llUserGuideAndTrainingDownload, PdfViewerForOffline.class, "PDF_FILE_NAME", "GBV_UserGuide"},
                {R.id.llDrawerItemFeedback, FeedbackActivity.class},
                {R.id.llDrawerItemSurvey, SurveyActivity.class}};
        // Clicking an item closes the menu, so the menu is reopened whenever the slide is back at
        // 0. isShown then proves the row is actually on screen before it is clicked.
        for (Object[] item : items) {
            if (TestSupport.slide(home) == 0f) {
                TestSupport.click(home, R.id.iconNavigation);
            }
            assertTrue(home.findViewById((Integer) item[0]).isShown());
            TestSupport.click(home, (Integer) item[0]);
            Intent intent = TestSupport.next(home);
            assertEquals(((Class<?>) item[1]).getName(), intent.getComponent().getClassName());
            // Only rows with four entries carry an extra: item[2] is its key and item[3] its
            // expected value. For example, the pocket guide row expects PDF_FILE_NAME
            // "GBV_PocketGuide_HighRes".
            if (item.length > 2) {
                assertEquals(item[3], intent.getStringExtra((String) item[2]));
            }
        }
        // After every item the menu ends closed. At least one of the clicks above finishes home.
        assertEquals(0f, TestSupport.slide(home), 0f);
        assertTrue(home.isFinishing());
    }

    @Test
    public void countryLabelSheetRebuildsHomeInPickedLanguageWithMenuOnTheRight() {
        MainActivity home = home("en", "completed");

        // The country label opens the language sheet. Its row 2 saves "ar", applies it to home's
        // resource configuration and finishes home.
        TestSupport.click(home, R.id.llCountry);
        TestSupport.pick(TestSupport.languageSheet(), 2);
        assertEquals("ar", PreferenceHelper.getSelectedLanguage(home));
        assertEquals("ar", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(home.isFinishing());

        // The intent home queued restarts it in Arabic. The label reads "AR", and the menu slides
        // in with a negative offset, from the right.
        Activity rebuilt = TestSupport.follow(TestSupport.next(home));
        assertTrue(rebuilt instanceof MainActivity);
        assertEquals("AR", TestSupport.text(rebuilt, R.id.tvCountryName));
        TestSupport.click(rebuilt, R.id.iconNavigation);
        assertTrue(TestSupport.slide(rebuilt) < 0);
    }

    @Test
    public void onlineGuideTermsAndConnectHandOffByIntent() throws Exception {
        MainActivity home = home("fr", "completed");
        String frenchGuide = "https://docs.example/wp/wp-content/uploads/2019/05/GBV_PocketGuide021718_FR_Final.pdf";

        // No PDF viewer on the device: the browser gets the plain link.
        TestSupport.click(home, R.id.llPocketGuideOnlinePdf);
        Intent link = TestSupport.next(home);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(frenchGuide, link.getDataString());
        assertNull(link.getType());

        ShadowPackageManager packages = shadowOf(home.getPackageManager());
        ComponentName viewer = new ComponentName("org.example.pdf", "org.example.pdf.Viewer");
        packages.addActivityIfNotPresent(viewer);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW, "application/pdf");
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataScheme("https");
        packages.addIntentFilterForActivity(viewer, pdf);

        TestSupport.click(home, R.id.llPocketGuideOnlinePdf);
        Intent typed = TestSupport.next(home);
        assertEquals(frenchGuide, typed.getDataString());
        assertEquals("application/pdf", typed.getType());
        // The terms link goes out typed as PDF as well, because the viewer registered above is
        // still present.
        TestSupport.click(home, R.id.llDrawerItemTermsOfUse);
        Intent terms = TestSupport.next(home);
        assertEquals("https://legal.example/wp-content/uploads/2017/09/Skill-Building-App-Privacy-Policyv1-Internal-Review.pdf",
                terms.getDataString());
        assertEquals("application/pdf", terms.getType());

        // Connect with us wraps a mailto intent in a chooser. The inner intent is read back from
        // EXTRA_INTENT, with empty subject and body.
        TestSupport.click(home, R.id.llDrawerItemConnectWithUs);
        Intent chooser = TestSupport.next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:?subject=&body=&to=feedback@mail.example", mail.getDataString());
    }
}
