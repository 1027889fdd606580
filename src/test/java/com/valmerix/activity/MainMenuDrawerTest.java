/*
 * Reaches the main menu as a user does, with Arabic saved: splash, then home, then Main Menu. It
 * then tests the menu's own drawer. The drawer slides in from the right, and My Bookmarks starts
 * nothing. The online guide link depends on the language, and the supporting-resources rows open
 * their tabs. Changing the language rebuilds the menu. The order matters: the language pick
 * finishes the menu, so the last steps work on the rebuilt instance.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valmerix.R;
import com.valmerix.TestSupport;
import com.valmerix.activitySurvivorsSupport.supportingChildren.SupportingChildrenAdolescent;
import com.valmerix.expandablelayout.ExpandableLayout;
import com.valmerix.helper.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 5, 6 and 20 on the main menu: its side menu, its own drawer items and language change. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuDrawerTest {

    @Test
    public void mainMenuDrawerFromTheRightOpensItsItemsAndChangesLanguage() {
        TestSupport.savedState("ar", "completed");
        Activity home = TestSupport.follow(TestSupport.next(TestSupport.start(SplashActivity.class)));
        TestSupport.click(home, R.id.tvMainMenu);
        Activity menu = TestSupport.follow(TestSupport.next(home));
        assertTrue(menu instanceof MainMenuActivity);
        // A completed survey hides the survey item on the main menu's drawer too.
        assertEquals(View.GONE, menu.findViewById(R.id.llDrawerItemSurvey).getVisibility());

        TestSupport.click(menu, R.id.iconNavigation);
        // For Arabic the drawer slides the content by a negative offset, from the right.
        assertTrue(TestSupport.slide(menu) < 0);
        // On the main menu, My Bookmarks starts no screen and only closes the drawer. On home, the
        // same item opens this menu.
        TestSupport.click(menu, R.id.llMyBookmarks);
        assertNull(TestSupport.next(menu));
        assertEquals(0f, TestSupport.slide(menu), 0f);

        TestSupport.click(menu, R.id.iconNavigation);
        TestSupport.click(menu, R.id.llPocketGuideOnlinePdf);
        // The online pocket guide link is the Arabic one, chosen by the saved language.
        assertEquals("https://docs.example/files/pocket-guide-ar.pdf", TestSupport.next(menu).getDataString());
        TestSupport.click(menu, R.id.iconNavigation);
        TestSupport.click(menu, R.id.rlDrawerItemSupportingResources);
        assertTrue(((ExpandableLayout) menu.findViewById(R.id.exSupportingResources)).isExpanded());
        // The three supporting-resources rows open one screen, at "position" 0, 1 and 2 in the
        // array's order.
        int[] rows = {R.id.llSupportingChildrenKey, R.id.llSupportingChildrenDosDonts, R.id.llSupportingReference};
        for (int tab = 0; tab < rows.length; tab++) {
            TestSupport.click(menu, rows[tab]);
            Intent intent = TestSupport.next(menu);
            assertEquals(SupportingChildrenAdolescent.class.getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(tab), intent.getStringExtra("position"));
        }

        // Change Language closes the drawer before the sheet opens. Sheet row 0 saves "en" and
        // finishes the menu.
        TestSupport.click(menu, R.id.llDrawerItemChangeLanguage);
        assertEquals(0f, TestSupport.slide(menu), 0f);
        TestSupport.pick(TestSupport.languageSheet(), 0);
        assertEquals("en", PreferenceHelper.getSelectedLanguage(menu));
        assertTrue(menu.isFinishing());
        Activity rebuilt = TestSupport.follow(TestSupport.next(menu));
        assertTrue(rebuilt instanceof MainMenuActivity);
        // The rebuilt menu is left-to-right, so its drawer now slides the content by a positive
        // offset.
        TestSupport.click(rebuilt, R.id.iconNavigation);
        assertTrue(TestSupport.slide(rebuilt) > 0);

        // Home from the menu's drawer opens MainActivity and finishes the menu.
        TestSupport.click(rebuilt, R.id.llDrawerItemHome);
        assertEquals(MainActivity.class.getName(), TestSupport.next(rebuilt).getComponent().getClassName());
        assertTrue(rebuilt.isFinishing());
    }
}
