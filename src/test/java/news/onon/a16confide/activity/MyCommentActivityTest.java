package news.onon.a16confide.activity;

import static news.onon.a16confide.TestAccounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.ConfideSession;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.beans.MyCommentBean;

/** From my comments: a comment on my confide is answered from MyCommentActivity. */
@RunWith(LocalBackendRunner.class)
public class MyCommentActivityTest {

    @Test
    public void aCommentOnMyConfideIsRepliedTo() throws Exception {
        ConfideSession me = ConfideSession.signUp(RuntimeEnvironment.getApplication());
        // No context is passed, so this account is not made the app's login; its token is used
        // directly.
        ConfideSession visitor = ConfideSession.signUp(null);
        int id = me.post(new JSONObject().put("channelId", 1).put("type", 0).put("mood", 1)
                .put("title", "失眠").put("content", "三点还醒着"));
        // Type 0 with modelId set to the confide id puts the visitor's comment on my confide.
        TestAccounts.call("POST", "comments",
                new JSONObject().put("type", 0).put("modelId", id).put("content", "我也是"), visitor.token);

        MyCommentActivity a = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        // The adapter fills asynchronously, so the test waits for the first entry.
        assertTrue(await(() -> a.commentAdapter.getCount() > 0));
        MyCommentBean received = (MyCommentBean) a.commentAdapter.getItem(0);
        assertEquals("我也是", received.getCommentContent());

        // The listener is called directly with position 0, as a tap on the comment would, which
        // opens inputDialog.
        a.eventListener.onCommentClick(0, received);
        ((EditText) a.inputDialog.findViewById(R.id.et_input)).setText("早点睡");
        a.inputDialog.findViewById(R.id.tv_send).performClick();

        // The count reaches 2 only once my reply is stored beside the visitor's comment.
        assertTrue(await(() -> me.get("confides/" + id).getJSONObject("data").getInt("commentCount") == 2));
    }
}
