/*
 * Tests the information sheet opened from the main menu. The test types into rows of its 14-row
 * list and checks that InformationHelper reads each value back under a key made of the field kind
 * and the row index. It also checks that the bookmark icon adds and removes key "25", and that a
 * reopened sheet shows each value in its own field only. The field helper scrolls to a row before
 * it reads from it.
 */
package com.valmerix.activityMyTools;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.TestSupport;
import com.valmerix.activity.MainMenuActivity;
import com.valmerix.database.DatabaseManager;
import com.valmerix.helper.InformationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 16: the information sheet keeps what is typed in its 14 rows; bookmark "25". */
@RunWith(RobolectricTestRunner.class)
public class InfoSheetActivityTest {

    @Before
    public void setUp() {
        // Seeds English and a completed survey so that the main menu opens with no language or
        // survey step.
        TestSupport.savedState("en", "completed");
    }

    @Test
    public void typedFieldsAreSavedAndComeBackWhenReopened() {
        MainMenuActivity menu = TestSupport.start(MainMenuActivity.class);
        TestSupport.click(menu, R.id.llInformationSheet);
        // follow turns the intent the menu started into the running sheet activity.
        Activity sheet = TestSupport.follow(TestSupport.next(menu));
        assertEquals(14, ((RecyclerView) sheet.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("Information sheet", TestSupport.text(sheet, R.id.tvTextToolbar));

        // Setting the text alone must be enough for the helper to read it back, so the sheet
        // stores values as they change and not when it closes.
        field(sheet, 0, R.id.edtInformation).setText("Clinic on Main Street");
        field(sheet, 13, R.id.edtFocalPoints).setText("Ms. A, 555 0100");
        // Row 0's information field is stored as "Information_0" and row 13's focal field as
        // "Focal_13".
        assertEquals("Clinic on Main Street", InformationHelper.getInformationSheetInfo(sheet, "Information_0"));
        assertEquals("Ms. A, 555 0100", InformationHelper.getInformationSheetFocal(sheet, "Focal_13"));

        // This manager reads the same store the sheet writes bookmarks to.
        DatabaseManager db = new DatabaseManager(sheet);
        // The first tap adds key "25" with the sheet's title, and the second tap removes it.
        TestSupport.click(sheet, R.id.rlIconBookmark);
        assertTrue(db.getBookmarkStatus("25"));
        assertEquals("Information sheet", db.getBookmarkedList().get(0).getTopicDetails());
        TestSupport.click(sheet, R.id.rlIconBookmark);
        assertFalse(db.getBookmarkStatus("25"));
        // The sheet is finished before it is opened again, so the second instance must load the
        // values from storage.
        sheet.finish();

        TestSupport.click(menu, R.id.llInformationSheet);
        Activity reopened = TestSupport.follow(TestSupport.next(menu));
        assertEquals("Clinic on Main Street", field(reopened, 0, R.id.edtInformation).getText().toString());
        // The untouched field of each row stays empty, which shows values do not spill into
        // another field or row.
        assertEquals("", field(reopened, 0, R.id.edtFocalPoints).getText().toString());
        assertEquals("Ms. A, 555 0100", field(reopened, 13, R.id.edtFocalPoints).getText().toString());
        assertEquals("", field(reopened, 13, R.id.edtInformation).getText().toString());
    }

    /**
     * Scrolls first because a RecyclerView only binds holders for laid-out positions, and
     * findViewHolderForAdapterPosition returns null for a row such as 13 that may be off screen;
     * idle lets the layout pass run before the lookup.
     */
    private static EditText field(Activity sheet, int row, int id) {
        RecyclerView recyclerView = sheet.findViewById(R.id.recyclerView);
        recyclerView.scrollToPosition(row);
        TestSupport.idle();
        return recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }
}
