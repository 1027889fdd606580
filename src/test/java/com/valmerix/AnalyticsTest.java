/*
 * Runs InfoSheetActivity under Robolectric and checks the exact order of analytics messages, read
 * back from the log under the tag "FirebaseAnalytics".
 */
package com.valmerix;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.activityMyTools.InfoSheetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 22: screen views and events reach the analytics stand-in, which logs them. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void screenViewBookmarkAddAndTypedFieldAreLoggedOnce() {
        TestSupport.savedState("en", "completed");
        Activity sheet = TestSupport.start(InfoSheetActivity.class);
        // The expected list has one favorites event, so this tap adds the bookmark and the next
        // removes it without logging.
        TestSupport.click(sheet, R.id.rlIconBookmark);
        TestSupport.click(sheet, R.id.rlIconBookmark);
        // The row-0 watcher stores "Information_0" and logs info_sheet once.
        firstInformationField(sheet).setText("Clinic");
        sheet.finish();
        // Binding the saved text again is not a change by the user.
        TestSupport.start(InfoSheetActivity.class);

        // List equality compares element by element, so an extra, missing or reordered event
        // fails. The restart adds only the second screen_view.
        assertEquals(Arrays.asList(
                "screen_view {screen_class=Information Sheet, screen_name=Information Sheet}",
                "favorites {screen_name=Information Sheet}",
                "info_sheet {item_name=Information_0}",
                "screen_view {screen_class=Information Sheet, screen_name=Information Sheet}"), analytics());
    }

    private static EditText firstInformationField(Activity sheet) {
        RecyclerView recyclerView = sheet.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null if row 0 is not laid out yet.
        return recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edtInformation);
    }

    private static List<String> analytics() {
        List<String> messages = new ArrayList<>();
        // Messages are kept in logged order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
