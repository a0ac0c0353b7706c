package news.onon.a16confide.activity;

import static news.onon.a16confide.ImTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import news.onon.a16confide.ImTestSupport;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.beans.MyCommentBean;
import news.onon.a16confide.utils.SharedPrefs;

/** Job 48: comments on my confides, and replying to them. */
@RunWith(LocalBackendRunner.class)
public class MyCommentActivityTest {
    @Test
    public void listsACommentOnMyConfideAndReplies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImTestSupport.freshIm();
        ImTestSupport.signIn(app, "comment-me");
        JSONObject confide = ImTestSupport.call("POST", "confides", new JSONObject().put("channelId", 1).put("type", 0)
                .put("mood", 1).put("visible", 0).put("isAnonymous", false).put("isReplyDisabled", false)
                .put("content", "今天有点难过"), SharedPrefs.getString2(app, "token")).getJSONObject("data");
        String other = ImTestSupport.newUser("comment-other").getString("token");
        ImTestSupport.call("POST", "comments", new JSONObject().put("type", 0).put("modelId", confide.getInt("id"))
                .put("content", "抱抱你"), other);

        MyCommentActivity screen = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        ListAdapter rows = list.getAdapter();
        await(() -> rows.getCount() == 1);
        assertEquals("抱抱你", ((MyCommentBean) rows.getItem(0)).getCommentContent());

        rows.getView(0, null, list).findViewById(R.id.tv_comment_head_reply).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.tv_send).performClick();
        assertEquals("输入的内容不能为空", ImTestSupport.toastText());

        ((EditText) input.findViewById(R.id.et_input)).setText("谢谢你");
        input.findViewById(R.id.tv_send).performClick();
        await(() -> "回复评论成功".equals(ImTestSupport.toastText()));
    }
}
