/*
 * Tests the survivor-support screens: their text and lists, the decision tree's expanding branches
 * and links, the topic panel of the PLLL screen, the tabs of the children's screen, and the
 * bookmark key of each. assertBookmarkToggles is the shared check: one tap must store exactly the
 * screen's key and title, and a reopened copy must show the mark and clear it. DecisionTreeScreen
 * opens the tree from the main menu and offers taps, span clicks and visibility checks. Every test
 * starts from English with a completed survey.
 */
package com.valmerix.activitySurvivorsSupport;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.R;
import com.valmerix.activity.MainMenuActivity;
import com.valmerix.activityOtherResources.BackgroundNoteActivity;
import com.valmerix.activityOtherResources.FAQsActivity;
import com.valmerix.activitySurvivorsSupport.keyMessage.KeyMessagesActivity;
import com.valmerix.activitySurvivorsSupport.link.LinkDosDontsFragment;
import com.valmerix.activitySurvivorsSupport.link.LinkStepByStepFragment;
import com.valmerix.activitySurvivorsSupport.listen.ListenDosDontsFragment;
import com.valmerix.activitySurvivorsSupport.listen.ListenStepFragment;
import com.valmerix.activitySurvivorsSupport.look.LookDosDontsFragment;
import com.valmerix.activitySurvivorsSupport.look.LookStepFragment;
import com.valmerix.activitySurvivorsSupport.prepare.PrepareStepByStepFragment;
import com.valmerix.activitySurvivorsSupport.psea.PSEAActivity;
import com.valmerix.activitySurvivorsSupport.supportingChildren.SupportingChildrenAdolescent;
import com.valmerix.activitySurvivorsSupport.supportingChildren.fragment.SupportingDosDontsFragment;
import com.valmerix.activitySurvivorsSupport.supportingChildren.fragment.SupportingKeyMessagesFragment;
import com.valmerix.activitySurvivorsSupport.supportingChildren.fragment.SupportingReferenceFragment;
import com.valmerix.activitySurvivorsSupport.survivor.SurvivorPerspectiveActivity;
import com.valmerix.database.DatabaseManager;
import com.valmerix.helper.Constant;
import com.valmerix.model.Topic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.valmerix.TestSupport.assertPlll;
import static com.valmerix.TestSupport.click;
import static com.valmerix.TestSupport.follow;
import static com.valmerix.TestSupport.fragment;
import static com.valmerix.TestSupport.idle;
import static com.valmerix.TestSupport.next;
import static com.valmerix.TestSupport.rows;
import static com.valmerix.TestSupport.savedState;
import static com.valmerix.TestSupport.start;
import static com.valmerix.TestSupport.tapRow;
import static com.valmerix.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 to 14: the survivor-support screens, their content, links and bookmark keys. */
@RunWith(RobolectricTestRunner.class)
public class SurvivorSupportScreensTest {

    @Before
    public void setUp() {
        // assertBookmarkToggles expects the list to hold only its own key, and it removes that key
        // at the end, so two calls in a row, as in the FAQs test, still each start from an empty
        // list.
        savedState("en", "completed");
    }

    @Test
    public void keyMessagesShowsItsTextAndListsAndBookmarksKey0() {
        KeyMessagesActivity screen = start(KeyMessagesActivity.class);
        assertEquals(screen.getString(R.string.useASurvivorCentered), text(screen, R.id.tv1));
        // Both lists must be filled, not merely present in the layout.
        assertTrue(rows(screen, R.id.recyclerView) > 0 && rows(screen, R.id.recyclerView1) > 0);
        assertBookmarkToggles(screen, "0", R.string.key_messages);
    }

    @Test
    public void decisionTreeBranchesOpenAndClose() {
        DecisionTreeScreen tree = new DecisionTreeScreen();
        // At the start only the top titles show: every detail text and rows 3 to 6 are hidden.
        tree.assertShown(false, R.id.row2tvTextDetail1, R.id.row2tvTextDetail3, R.id.rlRow3, R.id.rlRow4, R.id.rlRow5, R.id.rlRow6);

        // The second title of row 2 opens its detail and rows 3 and 4, but not yet rows 5 and 6.
        tree.tap(R.id.row2tvTextTitle2);
        tree.assertShown(true, R.id.row2tvTextDetail3, R.id.rlRow3, R.id.rlRow4);
        tree.assertShown(false, R.id.rlRow5, R.id.rlRow6);
        tree.tap(R.id.row4tvTextTitle2);
        tree.assertShown(true, R.id.row4tvTextDetail2, R.id.rlRow5, R.id.rlRow6);
        tree.tap(R.id.row6tvTextTitle1);
        tree.assertShown(true, R.id.row6tvTextDetail1);
        // The two titles of row 6 exclude each other: opening detail 2 hides detail 1.
        tree.tap(R.id.row6tvTextTitle2);
        tree.assertShown(true, R.id.row6tvTextDetail2);
        tree.assertShown(false, R.id.row6tvTextDetail1);
        // Switching row 4 to its first title closes the whole branch under the second, including
        // row 6's detail 2 that was open.
        tree.tap(R.id.row4tvTextTitle1);
        tree.assertShown(true, R.id.row4tvTextDetail1);
        tree.assertShown(false, R.id.row4tvTextDetail2, R.id.rlRow5, R.id.rlRow6, R.id.row6tvTextDetail2);

        // Row 2 behaves the same way: its first title closes the branch of the second.
        tree.tap(R.id.row2tvTextTitle1);
        tree.assertShown(true, R.id.row2tvTextDetail1);
        tree.assertShown(false, R.id.row2tvTextDetail3, R.id.rlRow3, R.id.rlRow4);
        // A second tap on an open title closes it again.
        tree.tap(R.id.row2tvTextTitle1);
        tree.assertShown(false, R.id.row2tvTextDetail1);
        // Opening and closing the second title again leaves row 4's detail 1 hidden, so the
        // earlier choice lower in the tree is not restored.
        tree.tap(R.id.row2tvTextTitle2);
        tree.tap(R.id.row2tvTextTitle2);
        tree.assertShown(false, R.id.row2tvTextDetail3, R.id.rlRow3, R.id.rlRow4, R.id.row4tvTextDetail1);
    }

    @Test
    public void decisionTreeLinksOpenTheirSectionsAndBookmarkKey1() {
        DecisionTreeScreen tree = new DecisionTreeScreen();
        // The link text must read "LOOK", and it must open the PLLL screen on Look at position
        // "0".
        tree.tapSpan(R.id.row2tvTextDetail3, "LOOK");
        assertPlll(next(tree.screen), "Look", "0");
        tree.tapSpan(R.id.row4tvTextDetail2, "LINK");
        assertPlll(next(tree.screen), "Link", "0");
        // The Prepare item opens the same screen with position "1" rather than "0".
        tree.tap(R.id.llPrepare);
        assertPlll(next(tree.screen), "Prepare", "1");
        tree.tap(R.id.tvChildrenAdolescentLink);
        Intent children = next(tree.screen);
        assertEquals(SupportingChildrenAdolescent.class.getName(), children.getComponent().getClassName());
        assertEquals("0", children.getStringExtra(Constant.KEY_TITLE_POSITION));

        assertBookmarkToggles(tree.screen, "1", R.string.decisionTree);
    }

    @Test
    public void pseaShowsItsTextAndBookmarksKey2() {
        PSEAActivity screen = start(PSEAActivity.class);
        // The two strings are shown in one view, separated by one blank line.
        assertEquals(screen.getString(R.string.tv1String1Psea) + "\n\n" + screen.getString(R.string.tv1String2Psea),
                text(screen, R.id.tv1));
        assertBookmarkToggles(screen, "2", R.string.psea);
    }

    @Test
    public void survivorPerspectiveShowsItsTextAndBookmarksKey3() {
        SurvivorPerspectiveActivity screen = start(SurvivorPerspectiveActivity.class);
        assertEquals(screen.getString(R.string.tvTitleStringSurvivorPerspective), text(screen, R.id.tvTitle));
        assertTrue(rows(screen, R.id.recyclerView1) > 0 && rows(screen, R.id.recyclerView2) > 0);
        assertBookmarkToggles(screen, "3", R.string.survivorPerspective);
    }

    @Test
    public void plllIconsAndTopicPanelShowTheSevenFragmentsWithKeys4To18() {
        MainMenuActivity menu = start(MainMenuActivity.class);
        click(menu, R.id.llPrepareCircle);
        AppCompatActivity plll = (AppCompatActivity) follow(next(menu));
        // The main menu's Prepare circle opens the PLLL screen with the Prepare fragment already
        // in place.
        assertTrue(fragment(plll, R.id.container_body) instanceof PrepareStepByStepFragment);

        int topics = R.id.recyclerViewTopic, steps = R.id.recyclerViewSubTopic;
        // icon, list (0: none), row, section, fragment, bookmark key
        Object[][] picks = {
                {R.id.imgPrepare, 0, 0, "Prepare", PrepareStepByStepFragment.class, "4"},
                {R.id.imgLook, topics, 0, "Look", LookDosDontsFragment.class, "5"},
                {R.id.imgLook, topics, 1, "Look", LookStepFragment.class, "6"},
                {R.id.imgLook, steps, 0, "Look", LookStepFragment.class, "7"},
                {R.id.imgLook, steps, 1, "Look", LookStepFragment.class, "8"},
                {R.id.imgLook, steps, 2, "Look", LookStepFragment.class, "9"},
                {R.id.imgLook, steps, 3, "Look", LookStepFragment.class, "10"},
                {R.id.imgListen, topics, 0, "Listen", ListenDosDontsFragment.class, "11"},
                {R.id.imgListen, topics, 1, "Listen", ListenStepFragment.class, "12"},
                {R.id.imgLink, topics, 0, "Link", LinkDosDontsFragment.class, "13"},
                {R.id.imgLink, topics, 1, "Link", LinkStepByStepFragment.class, "14"},
                {R.id.imgLink, steps, 0, "Link", LinkStepByStepFragment.class, "15"},
                {R.id.imgLink, steps, 1, "Link", LinkStepByStepFragment.class, "16"},
                {R.id.imgLink, steps, 2, "Link", LinkStepByStepFragment.class, "17"},
                {R.id.imgLink, steps, 3, "Link", LinkStepByStepFragment.class, "18"}};
        // Each table row gives a section icon, a list to tap (0 for none), a row, the expected
        // toolbar title, the fragment and the bookmark key; the keys run from "4" to "18".
        DatabaseManager db = new DatabaseManager(plll);
        for (Object[] pick : picks) {
            String key = (String) pick[5];
            click(plll, (Integer) pick[0]);
            // A row of 0 means the icon alone selects the fragment; otherwise the icon opens the
            // panel, and a row in the topic or step list makes the choice.
            if ((Integer) pick[1] != 0) {
                assertEquals(key, View.VISIBLE, plll.findViewById(R.id.exLayout).getVisibility());
                tapRow(plll, (Integer) pick[1], (Integer) pick[2]);
            }
            // After a pick the panel must be closed again, whether or not a row was tapped.
            assertEquals(key, View.GONE, plll.findViewById(R.id.exLayout).getVisibility());
            assertEquals(key, pick[3], text(plll, R.id.tvTextToolbar));
            assertEquals(key, pick[4], fragment(plll, R.id.container_body).getClass());
            click(plll, R.id.rlIconBookmark);
            // The key is the assertion message, so a failure names the table row.
            assertTrue(key, db.getBookmarkStatus(key));
        }
        // Each of the 15 table rows added its own key and none was removed, so 15 bookmarks
        // remain.
        assertEquals(15, db.getBookmarkedList().size());

        // Tapping the same icon twice opens and then closes the panel.
        click(plll, R.id.imgListen);
        click(plll, R.id.imgListen);
        assertEquals(View.GONE, plll.findViewById(R.id.exLayout).getVisibility());
    }

    @Test
    public void supportingChildrenPagesThroughItsThreeTabsAndBookmarksTheTabShown() {
        MainMenuActivity menu = start(MainMenuActivity.class);
        click(menu, R.id.llSupportingChildrenCircle);
        // Row 1 of the menu's support list opens the children's screen on the Do's tab, which is
        // the middle tab, so both buttons are enabled.
        tapRow(menu, R.id.recyclerViewTopicSupport, 1);
        AppCompatActivity children = (AppCompatActivity) follow(next(menu));
        assertTrue(fragment(children, R.id.support_container) instanceof SupportingDosDontsFragment);
        assertTrue(children.findViewById(R.id.tvPrev).isEnabled() && children.findViewById(R.id.tvNext).isEnabled());
        assertBookmarkToggles(children, "20", R.string.supportingDo);

        // Next leads to the reference tab, which is the last, so Next turns disabled there, and
        // the bookmark now stores "21".
        click(children, R.id.tvNext);
        assertTrue(fragment(children, R.id.support_container) instanceof SupportingReferenceFragment);
        assertFalse(children.findViewById(R.id.tvNext).isEnabled());
        click(children, R.id.rlIconBookmark);
        assertTrue(new DatabaseManager(children).getBookmarkStatus("21"));
        // Two steps back from the reference tab reach the key messages tab, the first, where Prev
        // turns disabled; the tab order is key messages, Do's, reference.
        click(children, R.id.tvPrev);
        click(children, R.id.tvPrev);
        assertTrue(fragment(children, R.id.support_container) instanceof SupportingKeyMessagesFragment);
        assertFalse(children.findViewById(R.id.tvPrev).isEnabled());
    }

    @Test
    public void faqsAndBackgroundNoteShowTheirTextAndBookmarkKeys22And23() {
        FAQsActivity faqs = start(FAQsActivity.class);
        // The view shows the HTML as parsed text, so the expected value goes through Html.fromHtml
        // too.
        assertEquals(Html.fromHtml(faqs.getString(R.string.contentParaSecond)).toString(), text(faqs, R.id.tvContentPara2));
        assertBookmarkToggles(faqs, "22", R.string.faqs);

        BackgroundNoteActivity note = start(BackgroundNoteActivity.class);
        assertEquals(Html.fromHtml(note.getString(R.string.BGHeader1)).toString(), text(note, R.id.tvHeader1));
        assertBookmarkToggles(note, "23", R.string.backgroundNotes);
    }

    /** The decision tree as opened from the main menu's circle. */
    private static class DecisionTreeScreen {
        /**
         * The tree activity started from the menu; every helper below acts on it.
         */
        final Activity screen;

        DecisionTreeScreen() {
            MainMenuActivity menu = start(MainMenuActivity.class);
            click(menu, R.id.llDecisionTreeCircle);
            screen = follow(next(menu));
        }

        void tap(int id) {
            click(screen, id);
        }

        void tapSpan(int id, String spanText) {
            TextView view = screen.findViewById(id);
            Spanned text = (Spanned) view.getText();
            // Only the first clickable span is tapped, so the text check below ensures that the
            // link expected is the one tapped.
            ClickableSpan span = text.getSpans(0, text.length(), ClickableSpan.class)[0];
            assertEquals(spanText, text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
            // onClick is called directly on the span, then idle runs the main looper so that the
            // start it causes is recorded before next is read.
            span.onClick(view);
            idle();
        }

        void assertShown(boolean shown, int... ids) {
            for (int id : ids) {
                // The view's resource entry name is the assertion message, so a failure names the
                // view that was wrong.
                assertEquals(screen.getResources().getResourceEntryName(id), shown ? View.VISIBLE : View.GONE,
                        screen.findViewById(id).getVisibility());
            }
        }
    }

    /**
     * A tap on the icon stores the key with the screen's title and marks the icon; the same
     * screen opened again shows the mark, and a tap there removes the key.
     */
    private static void assertBookmarkToggles(Activity screen, String key, int nameId) {
        // The icon is compared by the resource id its background drawable was made from.
        assertEquals(R.drawable.icon_bookmark, icon(screen));
        click(screen, R.id.rlIconBookmark);
        assertEquals(R.drawable.icon_bookmarked, icon(screen));
        DatabaseManager db = new DatabaseManager(screen);
        List<Topic> bookmarks = db.getBookmarkedList();
        assertEquals(1, bookmarks.size());
        assertEquals(key, bookmarks.get(0).getTopicId());
        assertEquals(screen.getString(nameId), bookmarks.get(0).getTopicDetails());

        // Starting the same intent again gives a new instance, which must read the mark from the
        // database.
        Activity again = follow(screen.getIntent());
        assertEquals(R.drawable.icon_bookmarked, icon(again));
        click(again, R.id.rlIconBookmark);
        assertEquals(R.drawable.icon_bookmark, icon(again));
        // The manager made before the second tap sees the removal, so it reads the store directly
        // each time.
        assertFalse(db.getBookmarkStatus(key));
        assertTrue(db.getBookmarkedList().isEmpty());
    }

    private static int icon(Activity screen) {
        // Robolectric's drawable shadow records which resource the background was created from.
        return shadowOf(screen.findViewById(R.id.imgBookmark).getBackground()).getCreatedFromResId();
    }


}
