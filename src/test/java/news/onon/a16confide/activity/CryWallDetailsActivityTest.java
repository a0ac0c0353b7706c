/*
 * Opens CryWallDetailsActivity on a freshly posted note the way the wall does. A second account
 * fetches the note from wailing_walls/{id}, Gson turns it into a CryWallDetailsBean, and the bean
 * is passed with the note id and a start type of 0. A comment posted through the input dialog is
 * then confirmed against the note's comments on the backend. A note posted with replies disabled
 * refuses to open the input.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.beans.CryWallDetailsBean;

/** Commenting on a cry-wall note. */
@RunWith(LocalBackendRunner.class)
public class CryWallDetailsActivityTest {

    /**
     * mobile is a ten-digit prefix: appending 1 and 2 gives the poster and the reader two distinct
     * eleven-digit numbers.
     */
    private CryWallDetailsActivity open(String mobile, boolean replyDisabled) throws Exception {
        int id = CryWallActivityTest.postNote(mobile + "1", "纸条", replyDisabled);
        TestAccounts.signInNew(RuntimeEnvironment.getApplication(), mobile + "2", "secret");
        // The data field is taken as a raw JSON string so Gson can map it straight onto the bean.
        String data = TestAccounts.call("GET", "wailing_walls/" + id, null, PersonActivityTest.token()).getString("data");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CryWallDetailsActivity.class)
                .putExtra("crywalldetailsbean", new Gson().fromJson(data, CryWallDetailsBean.class))
                .putExtra("targetWailingId", id).putExtra("startType", 0);
        return Robolectric.buildActivity(CryWallDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void postsAComment() throws Exception {
        CryWallDetailsActivity activity = open("1390000340", false);
        activity.findViewById(R.id.iv_crywall_comment).performClick();
        // The comment button opens a dialog, reached here as the latest dialog shown.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("抱抱你");
        input.findViewById(R.id.tv_send).performClick();
        assertTrue(TestAccounts.await(() -> "评论提交成功".equals(TestAccounts.lastToast())));
        int id = activity.getIntent().getIntExtra("targetWailingId", 0);
        // The new comment is entry 0, as it is the only comment on a freshly posted note.
        assertEquals("抱抱你", TestAccounts.call("GET", "wailing_walls/" + id + "/comments", null, PersonActivityTest.token())
                .getJSONArray("data").getJSONObject(0).getString("content"));
    }

    @Test
    public void aNoteWithRepliesOffTakesNoComment() throws Exception {
        open("1390000341", true).findViewById(R.id.iv_crywall_comment).performClick();
        // The refusal toast is read right after the click, with no wait for the backend.
        assertEquals("用户禁止回复", TestAccounts.lastToast());
    }
}
