/*
 * Tests the splash screen's first start with Robolectric: the language sheet it offers, what a
 * picked row saves, and which screen it opens next. Each test seeds stored preferences with
 * TestSupport.savedState before it starts the activity, because the splash reads them when it
 * starts. A pick must store the language code, apply it to the activity's resource configuration,
 * start the next screen and finish the splash. The saved survey status decides whether that next
 * screen is SurveyActivity or MainActivity.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.TestSupport;
import com.valmerix.helper.PreferenceHelper;
import com.valmerix.survey.SurveyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 1: the first start, the language sheet and where a pick leads. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartPicksLanguageAndOpensSurveyIntro() {
        SplashActivity splash = TestSupport.start(SplashActivity.class);
        // With no language saved, the splash starts nothing by itself and waits for a pick.
        assertNull(TestSupport.next(splash));

        TestSupport.click(splash, R.id.rlChangeLanguage);
        RecyclerView rows = TestSupport.languageSheet();
        // The sheet offers eleven languages, and row 1 must read "Spanish", so the tap below on
        // row 1 selects Spanish.
        assertEquals(11, rows.getAdapter().getItemCount());
        TextView second = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvLanguageName);
        assertEquals("Spanish", second.getText().toString());

        // Picking row 1 must close the sheet, store "es", switch the locale and move on to the
        // survey, all from this one tap.
        TestSupport.pick(rows, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("es", PreferenceHelper.getSelectedLanguage(splash));
        assertEquals("es", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(SurveyActivity.class.getName(), TestSupport.next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachRowSavesItsCodeAndOpensHomeOnceSurveyHasStatus() {
        // The array index is the row handed to pick, so this order must match the adapter's row
        // order, for example row 2 must save "ar".
        String[] codes = {"en", "es", "ar", "fr", "pt", "ru", "hy", "km", "ib", "sh", "nd"};
        for (int row = 0; row < codes.length; row++) {
            // Reseeded on every pass so each row starts from the same state, with survey status
            // "submitted", which sends the pick to MainActivity rather than to SurveyActivity as
            // in the first test.
            TestSupport.savedState("", "submitted");
            SplashActivity splash = TestSupport.start(SplashActivity.class);
            TestSupport.click(splash, R.id.rlChangeLanguage);
            TestSupport.pick(TestSupport.languageSheet(), row);

            assertEquals(codes[row], PreferenceHelper.getSelectedLanguage(splash));
            Intent next = TestSupport.next(splash);
            // The expected code is the assertion message, so a failure names the row that went
            // wrong.
            assertEquals(codes[row], MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void savedLanguageSkipsTheSheet() {
        // A saved "fr" means the splash must move on with no sheet and already apply French.
        TestSupport.savedState("fr", "");
        SplashActivity splash = TestSupport.start(SplashActivity.class);

        assertEquals(SurveyActivity.class.getName(), TestSupport.next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // No dialog was ever created, not even one that was later closed.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("fr", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
