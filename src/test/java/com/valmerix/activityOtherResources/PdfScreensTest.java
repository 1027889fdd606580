/*
 * Tests the PDF screens by opening each from the main menu, waiting until its PDFView has loaded a
 * document, and then checking the page count and subject metadata. The subject ends with the saved
 * language code, so it shows which language's asset was loaded. The first test also toggles
 * bookmark key "24" on the user guide. The second test walks three drawer items, each of which
 * must start PdfViewerForOffline with the matching toolbar title.
 */
package com.valmerix.activityOtherResources;

import android.app.Activity;
import android.content.Intent;

import com.github.barteksc.pdfviewer.PDFView;
import com.valmerix.R;
import com.valmerix.TestSupport;
import com.valmerix.activity.MainMenuActivity;
import com.valmerix.activityPdfDownload.PdfViewerForOffline;
import com.valmerix.database.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 15 (user guide) and 19 (offline PDFs): the asset of the selected language loads in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class PdfScreensTest {

    @Test
    public void userGuideShowsGuideOfSelectedLanguageAndBookmarks24() {
        // The language saved here is the code expected at the end of the subject, "User guide
        // (sh)".
        TestSupport.savedState("sh", "completed");
        MainMenuActivity menu = TestSupport.start(MainMenuActivity.class);
        TestSupport.click(menu, R.id.llUserGuideAndTrainingOtherResources);
        Activity guide = TestSupport.follow(TestSupport.next(menu));

        PDFView pdfView = loaded(guide);
        // Both loaded documents are expected to have three pages; the subject is what tells the
        // documents apart.
        assertEquals(3, pdfView.getPageCount());
        assertEquals("User guide (sh)", pdfView.getDocumentMeta().getSubject());

        DatabaseManager db = new DatabaseManager(guide);
        TestSupport.click(guide, R.id.rlIconBookmark);
        assertTrue(db.getBookmarkStatus("24"));
        TestSupport.click(guide, R.id.rlIconBookmark);
        assertFalse(db.getBookmarkStatus("24"));
    }

    @Test
    public void drawerOpensEachOfflineDocumentTitledInTheViewer() {
        TestSupport.savedState("fr", "completed");
        MainMenuActivity menu = TestSupport.start(MainMenuActivity.class);
        // items and titles are read at the same index, so the two arrays must stay in the same
        // order.
        int[] items = {R.id.llPocketGuideOfflinePdf, R.id.llBackgroundNoteOfflinePdf,
                R.id.llUserGuideAndTrainingDownload};
        String[] titles = {"Pocket guide", "Background note", "User guide"};
        for (int i = 0; i < items.length; i++) {
            TestSupport.click(menu, items[i]);
            Intent intent = TestSupport.next(menu);
            assertEquals(PdfViewerForOffline.class.getName(), intent.getComponent().getClassName());
            Activity viewer = TestSupport.follow(intent);

            assertEquals(titles[i], TestSupport.text(viewer, R.id.tvTextToolbar));
            PDFView pdfView = loaded(viewer);
            assertEquals(3, pdfView.getPageCount());
            // For i = 1 with "fr" saved, the expected subject is "Background note (fr)".
            assertEquals(titles[i] + " (fr)", pdfView.getDocumentMeta().getSubject());
        }
    }

    /** The viewer decodes on a background thread and reports on the main looper. */
    private static PDFView loaded(Activity activity) {
        PDFView pdfView = activity.findViewById(R.id.pdfView);
        // The page count stays 0 until a document is loaded, so waitFor keeps checking until it
        // changes.
        TestSupport.waitFor(() -> pdfView.getPageCount() != 0);
        return pdfView;
    }
}
