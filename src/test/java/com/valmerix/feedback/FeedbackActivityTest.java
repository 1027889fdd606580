/*
 * Tests the feedback screen against the local server that TestSupport.backend() starts before each
 * test and that is stopped after it. A blank message is refused on the screen with a toast and is
 * not sent. A delivered message must reach the server as a record with the device id and the text,
 * and it closes the screen. A refused or failed post keeps both the screen and the typed text.
 * send counts toasts before it taps, because the reply arrives asynchronously and shows as a new
 * toast.
 */
package com.valmerix.feedback;

import android.app.Activity;
import android.provider.Settings;
import android.widget.EditText;

import com.valmerix.R;
import com.valmerix.TestSupport;
import com.valmerix.activity.MainMenuActivity;
import com.valmerix.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 21: feedback is posted with the device id; what is refused or not delivered stays in the field. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * A new server for each test; tearDown stops it.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        TestSupport.savedState("en", "completed");
        server = TestSupport.backend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void messageIsPostedWithDeviceIdAndEmptyOneIsRefused() {
        MainMenuActivity menu = TestSupport.start(MainMenuActivity.class);
        TestSupport.click(menu, R.id.llDrawerItemFeedback);
        Activity feedback = TestSupport.follow(TestSupport.next(menu));

        // A message of spaces only counts as empty; the refusal toast shows without any wait, so a
        // plain click is enough here.
        message(feedback).setText("   ");
        TestSupport.click(feedback, R.id.tvSend);
        assertEquals("Please write a message first.", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        message(feedback).setText("The search helps.");
        send(feedback);
        assertEquals("Feedback saved", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // The records are the requests the server received; exactly one must arrive, with deviceId
        // "device-1" next to the message.
        List<String> records = TestSupport.records();
        assertEquals(1, records.size());
        assertTrue(records.get(0), records.get(0).contains("\"deviceId\":\"device-1\",\"message\":\"The search helps.\""));
    }

    @Test
    public void refusedOrUndeliveredMessageStaysInTheField() {
        Activity feedback = TestSupport.start(FeedbackActivity.class);
        message(feedback).setText("Please add more languages.");

        // The stand-in refuses a post without a device id and says why.
        Settings.Secure.putString(feedback.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        // The toast joins the fixed failure text to the server's reason, "Missing deviceId".
        send(feedback);
        assertEquals("Your feedback could not be sent. Missing deviceId", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals("Please add more languages.", message(feedback).getText().toString());

        // Nothing listens any more: the post fails.
        server.stop();
        // With no server there is no reason to add, so only the fixed text remains.
        send(feedback);
        assertEquals("Your feedback could not be sent.", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals("Please add more languages.", message(feedback).getText().toString());
        // Neither failed attempt left a record on the server.
        assertTrue(TestSupport.records().isEmpty());
    }

    private static EditText message(Activity feedback) {
        return feedback.findViewById(R.id.edtFeedback);
    }

    /** Sends and waits until the reply (or failure) has been posted back and shown as a toast. */
    private static void send(Activity feedback) {
        // The count is taken before the click, so a toast from an earlier step is not mistaken for
        // the reply.
        int toasts = ShadowToast.shownToastCount();
        TestSupport.click(feedback, R.id.tvSend);
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() != toasts);
    }
}
