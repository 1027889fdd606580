/*
 * Checks what each part of the main menu opens. setUp saves English with a completed survey and
 * starts the menu through TestSupport. The tests click circles and tap list rows, then read the
 * intent each action queued. For the Look / Listen / Link panel they also read the static
 * selection fields in Constant that a tap sets, and for one step they follow into the opened
 * screen to bookmark it.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.R;
import com.valmerix.activityMyTools.InfoSheetActivity;
import com.valmerix.activityOtherResources.BackgroundNoteActivity;
import com.valmerix.activityOtherResources.FAQsActivity;
import com.valmerix.activityOtherResources.UserGuideActivity;
import com.valmerix.activitySurvivorsSupport.decisionTree.DecisionTreeActivity;
import com.valmerix.activitySurvivorsSupport.keyMessage.KeyMessagesActivity;
import com.valmerix.activitySurvivorsSupport.look.LookStepFragment;
import com.valmerix.activitySurvivorsSupport.psea.PSEAActivity;
import com.valmerix.activitySurvivorsSupport.supportingChildren.SupportingChildrenAdolescent;
import com.valmerix.activitySurvivorsSupport.survivor.SurvivorPerspectiveActivity;
import com.valmerix.database.DatabaseManager;
import com.valmerix.helper.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valmerix.TestSupport.assertPlll;
import static com.valmerix.TestSupport.click;
import static com.valmerix.TestSupport.follow;
import static com.valmerix.TestSupport.fragment;
import static com.valmerix.TestSupport.next;
import static com.valmerix.TestSupport.rows;
import static com.valmerix.TestSupport.savedState;
import static com.valmerix.TestSupport.start;
import static com.valmerix.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 7: the main menu's circles, topic and step panel, children rows and other resources. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    private MainMenuActivity menu;

    @Before
    public void setUp() {
        // Every test starts from English with a completed survey and a freshly built menu.
        savedState("en", "completed");
        menu = start(MainMenuActivity.class);
    }

    @Test
    public void circlesAndRowsOpenTheirScreens() {
        // These circles open their screen directly, with no panel or row in between.
        Object[][] circles = {
                {R.id.llKeyMessageCircle, KeyMessagesActivity.class},
                {R.id.llDecisionTreeCircle, DecisionTreeActivity.class},
                {R.id.llPSEACircle, PSEAActivity.class},
                {R.id.llSurvivorPerspectiveCircle, SurvivorPerspectiveActivity.class},
                {R.id.llInformationSheet, InfoSheetActivity.class}};
        for (Object[] circle : circles) {
            click(menu, (Integer) circle[0]);
            assertOpens((Class<?>) circle[1], next(menu));
        }

        // Prepare opens the PLLL screen right away, at title "Prepare" and position "1", without
        // expanding the panel.
        click(menu, R.id.llPrepareCircle);
        assertPlll(next(menu), "Prepare", "1");

        // The supporting-children circle lists three rows. Each row opens the same screen, with
        // the row index both as the KEY_TITLE_POSITION string and in
        // Constant.BOOKMARK_SUPPORTING_TOPIC_POSTION; for example, row 2 gives "2" and 2.
        click(menu, R.id.llSupportingChildrenCircle);
        assertEquals(3, rows(menu, R.id.recyclerViewTopicSupport));
        for (int row = 0; row < 3; row++) {
            tapRow(menu, R.id.recyclerViewTopicSupport, row);
            Intent intent = next(menu);
            assertOpens(SupportingChildrenAdolescent.class, intent);
            assertEquals(String.valueOf(row), intent.getStringExtra(Constant.KEY_TITLE_POSITION));
            assertEquals(row, Constant.BOOKMARK_SUPPORTING_TOPIC_POSTION);
        }

        // The other-resources rows map to their screens by position, in the array's order.
        Class<?>[] resources = {FAQsActivity.class, BackgroundNoteActivity.class, UserGuideActivity.class};
        assertEquals(3, rows(menu, R.id.recyclerViewOtherResources));
        for (int row = 0; row < 3; row++) {
            tapRow(menu, R.id.recyclerViewOtherResources, row);
            assertOpens(resources[row], next(menu));
        }
    }

    @Test
    public void lookListenLinkPanelRowsOpenTheirTopicOrStep() {
        // Look expands the panel with 2 topic rows and 4 step rows. Step row 2 opens Look at
        // position "1" and sets the selection to topic -1 and step 2, so a step tap clears the
        // topic index.
        click(menu, R.id.llLookCircle);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.exLayout).getVisibility());
        assertEquals(2, rows(menu, R.id.recyclerViewTopic));
        assertEquals(4, rows(menu, R.id.recyclerViewSubTopic));
        tapRow(menu, R.id.recyclerViewSubTopic, 2);
        Intent lookStep3 = next(menu);
        assertPlll(lookStep3, "Look", "1");
        assertSelection("Look", -1, 2);
        // The opened screen shows the step guidance and bookmarks the step (Look step 3 is "9").
        AppCompatActivity plll = (AppCompatActivity) follow(lookStep3);
        // Following the intent shows the Look step fragment. Its bookmark icon stores that step as
        // the only bookmark.
        assertTrue(fragment(plll, R.id.container_body) instanceof LookStepFragment);
        click(plll, R.id.rlIconBookmark);
        assertTrue(new DatabaseManager(plll).getBookmarkStatus("9"));
        assertEquals(1, new DatabaseManager(plll).getBookmarkedList().size());

        // Listen has no step rows. Its topic row 0 opens position "0", with the selection set to
        // topic 0 and step -1.
        click(menu, R.id.llListenCircle);
        assertEquals(0, rows(menu, R.id.recyclerViewSubTopic));
        tapRow(menu, R.id.recyclerViewTopic, 0);
        assertPlll(next(menu), "Listen", "0");
        assertSelection("Listen", 0, -1);

        // Link has 4 step rows. Its topic row 1 opens position "1" and clears the step index to
        // -1.
        click(menu, R.id.llLinkCircle);
        assertEquals(4, rows(menu, R.id.recyclerViewSubTopic));
        tapRow(menu, R.id.recyclerViewTopic, 1);
        assertPlll(next(menu), "Link", "1");
        assertSelection("Link", 1, -1);
        // Clicking the circle that is already open collapses the panel.
        click(menu, R.id.llLinkCircle);
        assertEquals(View.GONE, menu.findViewById(R.id.exLayout).getVisibility());
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }


    /**
     * Reads the static fields the menu sets on each panel tap; -1 marks the index that the tap did
     * not set.
     */
    private static void assertSelection(String name, int topic, int step) {
        assertEquals(name, Constant.BOOKMARK_TOPIC_NAME);
        assertEquals(topic, Constant.BOOKMARK_TOPIC_POSTION);
        assertEquals(step, Constant.BOOKMARK_TOPIC_STEP_POSTION);
    }
}
