/*
 * Checks bookmarks from end to end on the main menu. A bookmark set on a screen appears in the
 * menu's bookmark list only while the language it was made under is saved, and a tap on a listed
 * row opens the screen that holds it. Both tests build state through TestSupport: savedState
 * writes language and survey status, start builds an activity and idles the main looper, and
 * follow starts whatever the last click queued. The second test seeds the database directly
 * through Helper.storeDataInDatabase. It then removes one key per round, always from the list's
 * first row.
 */
package com.valmerix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activityMyTools.InfoSheetActivity;
import com.valmerix.activityOtherResources.BackgroundNoteActivity;
import com.valmerix.activityOtherResources.FAQsActivity;
import com.valmerix.activityOtherResources.UserGuideActivity;
import com.valmerix.activitySurvivorsSupport.PLLLActivity;
import com.valmerix.activitySurvivorsSupport.decisionTree.DecisionTreeActivity;
import com.valmerix.activitySurvivorsSupport.keyMessage.KeyMessagesActivity;
import com.valmerix.activitySurvivorsSupport.link.LinkStepByStepFragment;
import com.valmerix.activitySurvivorsSupport.psea.PSEAActivity;
import com.valmerix.activitySurvivorsSupport.supportingChildren.SupportingChildrenAdolescent;
import com.valmerix.activitySurvivorsSupport.survivor.SurvivorPerspectiveActivity;
import com.valmerix.database.DatabaseManager;
import com.valmerix.helper.Constant;
import com.valmerix.helper.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.valmerix.TestSupport.click;
import static com.valmerix.TestSupport.follow;
import static com.valmerix.TestSupport.fragment;
import static com.valmerix.TestSupport.next;
import static com.valmerix.TestSupport.savedState;
import static com.valmerix.TestSupport.start;
import static com.valmerix.TestSupport.tapRow;
import static com.valmerix.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 17: bookmarks made on the screens, listed per language on the main menu, and where a tap leads. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    @Test
    public void bookmarkIsListedForItsLanguageOnlyAndOpensItsStep() {
        // "sh" is saved before the bookmark is made, so the bookmark belongs to it. The later
        // switch to "en" and back then shows that the list filters by the saved language.
        savedState("sh", "completed");
        MainMenuActivity menu = start(MainMenuActivity.class);
        // With nothing bookmarked yet, the list holds no rows and is hidden, and the empty-list
        // label is shown in its place.
        assertListed(menu, 0);
        // The Link circle opens its panel. Step row 2 (the third step) is tapped, the queued
        // intent is followed into the step screen, and that screen's bookmark icon marks the step.
        click(menu, R.id.llLinkCircle);
        tapRow(menu, R.id.recyclerViewSubTopic, 2);
        click(follow(next(menu)), R.id.rlIconBookmark);

        // A new menu is started so that its list is read after the bookmark was stored. The first
        // menu instance is not reused.
        menu = start(MainMenuActivity.class);
        assertListed(menu, 1);
        RecyclerView list = menu.findViewById(R.id.bookmarkRecyclerView);
        // The row's name is the Link step 3 string resource, so a listed bookmark shows the step's
        // title and not its key.
        assertEquals(menu.getString(R.string.linkStep3),
                ((TextView) list.getChildAt(0).findViewById(R.id.tvBookmarkName)).getText().toString());
        // Tapping the row must lead back to the same place: the PLLL screen, holding the Link step
        // fragment in its body, with "Link" in the toolbar.
        tapRow(menu, R.id.bookmarkRecyclerView, 0);
        AppCompatActivity linkStep3 = (AppCompatActivity) follow(next(menu));
        assertTrue(fragment(linkStep3, R.id.container_body) instanceof LinkStepByStepFragment);
        assertEquals("Link", text(linkStep3, R.id.tvTextToolbar));

        // Under "en" the "sh" bookmark is not listed. Back under "sh" it is listed again, so
        // changing language filters the bookmark without deleting it.
        savedState("en", "completed");
        assertListed(start(MainMenuActivity.class), 0);
        savedState("sh", "completed");
        assertListed(start(MainMenuActivity.class), 1);

        // linkStep3 is the screen opened from the bookmark row. A second tap on its icon unmarks
        // the same step, and a fresh menu lists nothing.
        click(linkStep3, R.id.rlIconBookmark);
        assertListed(start(MainMenuActivity.class), 0);
    }

    /**
     * MainMenuActivity.openBookmarkActivity: each key opens its screen (and PLLL topic or step), and
     * that screen, opened so, shows the key as marked: a tap on its icon removes exactly that key.
     */
    @Test
    public void eachBookmarkKeyOpensTheScreenThatHoldsIt() {
        // English is saved so that the seeded keys and their labels are listed for the language
        // the menu reads.
        savedState("en", "completed");
        // Each index is a bookmark key, used as a string. Its row gives the expected screen class,
        // the KEY_TITLE extra and the KEY_TITLE_POSITION extra, with null where that extra is
        // absent. For example, key 4 expects PLLLActivity with "Prepare" and "1", and keys 19 to
        // 21 expect SupportingChildrenAdolescent at "0", "1" and "2". Keys 6 to 10 and 14 to 18
        // expect identical extras, so only the removal check below tells those keys apart.
        Object[][] screens = {
                {KeyMessagesActivity.class, null, null}, {DecisionTreeActivity.class, null, null},
                {PSEAActivity.class, null, null}, {SurvivorPerspectiveActivity.class, null, null},
                {PLLLActivity.class, "Prepare", "1"},
                {PLLLActivity.class, "Look", "0"}, {PLLLActivity.class, "Look", "1"},
                {PLLLActivity.class, "Look", "1"}, {PLLLActivity.class, "Look", "1"},
                {PLLLActivity.class, "Look", "1"}, {PLLLActivity.class, "Look", "1"},
                {PLLLActivity.class, "Listen", "0"}, {PLLLActivity.class, "Listen", "1"},
                {PLLLActivity.class, "Link", "0"}, {PLLLActivity.class, "Link", "1"},
                {PLLLActivity.class, "Link", "1"}, {PLLLActivity.class, "Link", "1"},
                {PLLLActivity.class, "Link", "1"}, {PLLLActivity.class, "Link", "1"},
                {SupportingChildrenAdolescent.class, null, "0"}, {SupportingChildrenAdolescent.class, null, "1"},
                {SupportingChildrenAdolescent.class, null, "2"},
                {FAQsActivity.class, null, null}, {BackgroundNoteActivity.class, null, null},
                {UserGuideActivity.class, null, null}, {InfoSheetActivity.class, null, null}};
        Context app = RuntimeEnvironment.getApplication();
        for (int key = 0; key < screens.length; key++) {
            // Keys are stored marked in ascending order. Row 0 of the list is therefore always the
            // smallest key still marked, which the loop below relies on.
            Helper.storeDataInDatabase(app, String.valueOf(key), "bookmark " + key, "true");
        }
        // db reads the same store that the screens write when their bookmark icon is tapped.
        DatabaseManager db = new DatabaseManager(app);
        for (int key = 0; key < screens.length; key++) {
            String id = String.valueOf(key);
            // A new menu is started each round, so its list no longer holds the key removed in the
            // round before.
            MainMenuActivity menu = start(MainMenuActivity.class);
            tapRow(menu, R.id.bookmarkRecyclerView, 0); // the oldest left is this key
            Intent intent = next(menu);
            // The key is the assertion message, so a failing round names the key it was checking.
            assertEquals(id, ((Class<?>) screens[key][0]).getName(), intent.getComponent().getClassName());
            assertEquals(id, screens[key][1], intent.getStringExtra(Constant.KEY_TITLE));
            assertEquals(id, screens[key][2], intent.getStringExtra(Constant.KEY_TITLE_POSITION));

            // The intent is followed as the system would start it. The opened screen must treat
            // the key as marked, since one tap on its icon must leave that exact key unmarked.
            click(follow(intent), R.id.rlIconBookmark);
            assertFalse(id, db.getBookmarkStatus(id));
            // Exactly one key is removed per round. After key 0 there are 26 - 1 - 0 = 25 left,
            // and after the last key (25) there are none.
            assertEquals(id, screens.length - 1 - key, db.getBookmarkedList().size());
        }
    }

    /**
     * The bookmark list and the empty-list label always show opposite states: the list is visible
     * only when count is above zero, and the label only when count is zero.
     */
    private static void assertListed(MainMenuActivity menu, int count) {
        RecyclerView list = menu.findViewById(R.id.bookmarkRecyclerView);
        assertEquals(count, list.getAdapter().getItemCount());
        assertEquals(count == 0 ? View.GONE : View.VISIBLE, list.getVisibility());
        assertEquals(count == 0 ? View.VISIBLE : View.GONE, menu.findViewById(R.id.tvNoBookmark).getVisibility());
    }
}
