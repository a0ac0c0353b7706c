/*
 * Checks the feedback screen against the local backend. A short text is sent; the screen must then
 * close with a success toast, and the server's feedback list must gain an entry holding the text.
 * An overlong text is cut to 200 characters in the input. Passed straight to submitSuggestion, the
 * same text is refused with a toast and nothing reaches the server.
 */
package news.onon.a16confide.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;

/** Feedback. */
@RunWith(LocalBackendRunner.class)
public class SuggestionActivityTest {

    @Before
    public void startApp() {
        TestAccounts.startApp();
    }

    @Test
    public void feedbackReachesTheServerAndClosesTheScreen() throws Exception {
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // The send button starts disabled while the text field is empty.
        assertFalse(activity.findViewById(R.id.title_right).isEnabled());
        ((EditText) activity.findViewById(R.id.et_suggestion)).setText("录音发布太慢了");
        activity.findViewById(R.id.title_right).performClick();

        assertTrue(TestAccounts.await(activity::isFinishing));
        assertEquals("意见反馈成功", TestAccounts.lastToast());
        int n = TestAccounts.server().feedbacks().size();
        // Only the newest feedback entry is checked, since the server's list may hold earlier
        // entries.
        assertTrue(String.valueOf(TestAccounts.server().feedbacks().get(n - 1)).contains("录音发布太慢了"));
    }

    @Test
    public void overlongFeedbackIsCutAndRefused() throws Exception {
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // Builds 210 copies of one character: a fresh char array holds only '\0', and each of
        // those is replaced.
        String text = new String(new char[210]).replace('\0', '字');
        ((EditText) activity.findViewById(R.id.et_suggestion)).setText(text);
        // The counter and the field length both show the 210 characters were cut to 200.
        assertEquals("200/200", ((TextView) activity.findViewById(R.id.tv_count_tag)).getText().toString());
        assertEquals(200, ((EditText) activity.findViewById(R.id.et_suggestion)).length());

        int before = TestAccounts.server().feedbacks().size();
        // Calling submitSuggestion with all 210 characters reaches the length check that the input
        // cap would otherwise hide.
        activity.submitSuggestion(text);
        assertEquals("长度不能超过200个字符", TestAccounts.lastToast());
        // Comparing against the size taken before the call shows that no feedback entry was added.
        assertEquals(before, TestAccounts.server().feedbacks().size());
    }
}
