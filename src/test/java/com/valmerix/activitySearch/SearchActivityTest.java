package com.valmerix.activitySearch;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.TestSupport;
import com.valmerix.activity.MainMenuActivity;
import com.valmerix.activityOtherResources.UserGuideActivity;
import com.valmerix.activitySurvivorsSupport.PLLLActivity;
import com.valmerix.helper.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 18: search lists the subtopics of book_<lang>.json, narrows them as the user types, a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchListsNarrowsAndOpensSubtopicInShona() {
        TestSupport.savedState("sh", "completed");
        MainMenuActivity menu = TestSupport.start(MainMenuActivity.class);
        TestSupport.click(menu, R.id.rlSearch);
        Activity search = TestSupport.follow(TestSupport.next(menu));
        assertEquals(13, list(search).getAdapter().getItemCount());

        assertEquals(Arrays.asList("Prepare"), type(search, "prepare", 1));
        list(search).getChildAt(0).performClick();
        Intent intent = TestSupport.next(search);
        assertEquals(PLLLActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra(Constant.KEY_TITLE_POSITION));
        assertEquals("Prepare", intent.getStringExtra(Constant.KEY_TITLE));
    }

    @Test
    public void filterMatchesNameOrDetailsIgnoringCaseAndClearingRestoresAll() {
        TestSupport.savedState("en", "completed");
        Activity search = TestSupport.start(SearchActivity.class);

        // "Link" by name, "Supporting children..." by "link them" in its details.
        assertEquals(Arrays.asList("Link", "Supporting children and adolescents"), type(search, "LINK", 2));
        assertEquals(Arrays.asList(), type(search, "no such words", 0));
        assertEquals("Key messages", type(search, "", 13).get(0));
        assertEquals(13, list(search).getAdapter().getItemCount());

        // Only the details hold "tip sheet"; the tap opens the row shown, not the list's first.
        assertEquals(Arrays.asList("User guide"), type(search, "tip sheet", 1));
        list(search).getChildAt(0).performClick();
        Intent intent = TestSupport.next(search);
        assertEquals(UserGuideActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getStringExtra(Constant.KEY_TITLE));
    }

    private static RecyclerView list(Activity search) {
        return search.findViewById(R.id.recyclerView);
    }

    private static List<String> shown(Activity search) {
        List<String> names = new ArrayList<>();
        RecyclerView recyclerView = list(search);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            names.add(((TextView) recyclerView.getChildAt(i).findViewById(R.id.tvItemName)).getText().toString());
        }
        return names;
    }

    /**
     * Types the query and returns the rows shown once the filter, which runs on a worker thread,
     * has published a list of the expected size and the list shows it (all rows, or a screenful).
     */
    private static List<String> type(Activity search, String query, int expected) {
        ((EditText) search.findViewById(R.id.edSearch)).setText(query);
        TestSupport.waitFor(() -> {
            int rows = list(search).getChildCount();
            return list(search).getAdapter().getItemCount() == expected && (expected < 3 ? rows == expected : rows >= 3);
        });
        return shown(search);
    }
}
