/*
 * Robolectric tests of QingSuListActivity, the per-mood list of confides. Each test creates a
 * confide on the server through a ConfideSession and opens the list for that mood. It polls until
 * the post appears among the adapter's items, then calls the adapter's listener directly for like,
 * collect, comment or share. Outcomes are checked on the item bean, on the last toast or shown
 * dialog, and on the server's detail for the post. A session signed up with the application acts
 * as the app's user. One signed up with null leaves the app logged out, and the login-dialog test
 * relies on that.
 */
package news.onon.a16confide.activity;

import static news.onon.a16confide.TestAccounts.await;
import static news.onon.a16confide.TestAccounts.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import news.onon.a16confide.ConfideSession;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.beans.QingSuListBean;

/** Mood lists, like, collect, a comment in the list and the share count. */
@RunWith(LocalBackendRunner.class)
public class QingSuListActivityTest {

    /**
     * The same number goes in as both mood and channelId, so open(1) lists mood 1 on channel 1.
     */
    private QingSuListActivity open(int mood) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QingSuListActivity.class)
                .putExtra("mood", mood).putExtra("channelId", mood);
        return Robolectric.buildActivity(QingSuListActivity.class, intent).setup().get();
    }

    /**
     * Linear search by id over the adapter's current items. It returns null until the list has
     * loaded the post, which is what the await calls poll for.
     */
    private static QingSuListBean item(QingSuListActivity a, int id) {
        for (QingSuListBean b : a.adapter.getItems()) {
            if (b.getId() == id) {
                return b;
            }
        }
        return null;
    }

    /**
     * The server's view of the post, used to check that an action reached the backend and not only
     * the screen.
     */
    private static JSONObject detail(ConfideSession me, int id) throws Exception {
        return me.get("confides/" + id).getJSONObject("data");
    }

    @Test
    public void sadListShowsTheNewestSadConfides() throws Exception {
        ConfideSession author = ConfideSession.signUp(null);
        int id = author.post(new JSONObject().put("channelId", 1).put("type", 0).put("mood", 1)
                .put("title", "雨天").put("content", "心里下着雨"));

        QingSuListActivity a = open(1);

        // Opening mood 1 sets the title bar to that mood's label, "悲".
        assertEquals("悲", ((TextView) a.findViewById(R.id.title_center)).getText().toString());
        assertTrue(await(() -> item(a, id) != null));
        assertEquals("心里下着雨", item(a, id).getContent());
        // The post just created is expected at index 0, ahead of older posts.
        assertEquals(id, a.adapter.getItems().get(0).getId());
    }

    @Test
    public void likeAndUnlikeReachTheServer() throws Exception {
        ConfideSession me = ConfideSession.signUp(RuntimeEnvironment.getApplication());
        int id = me.post(new JSONObject().put("channelId", 2).put("type", 0).put("mood", 2)
                .put("title", "升职").put("content", "今天升职了"));
        QingSuListActivity a = open(2);
        assertTrue(await(() -> item(a, id) != null));
        // The listener takes the item's actual position, so it is looked up rather than assumed.
        int pos = a.adapter.getItems().indexOf(item(a, id));

        a.adapter.listener.onItemLike(pos, item(a, id));
        assertTrue(await(() -> item(a, id).isLiked()));
        assertEquals("喜欢成功", lastToast());
        // After one like the server's likeCount is 1; the second call on the same item toggles it
        // back to 0.
        assertEquals(1, detail(me, id).getInt("likeCount"));

        a.adapter.listener.onItemLike(pos, item(a, id));
        assertTrue(await(() -> !item(a, id).isLiked()));
        assertEquals(0, detail(me, id).getInt("likeCount"));
    }

    @Test
    public void likeWithoutLoginAsksToLogIn() throws Exception {
        ConfideSession author = ConfideSession.signUp(null);
        int id = author.post(new JSONObject().put("channelId", 1).put("type", 0).put("mood", 1)
                .put("title", "无眠").put("content", "睡不着"));
        QingSuListActivity a = open(1);
        assertTrue(await(() -> item(a, id) != null));

        a.adapter.listener.onItemLike(0, item(a, id));

        // With no signed-in user, the like opens a dialog instead of reaching the server, so
        // likeCount stays 0.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, detail(author, id).getInt("likeCount"));
    }

    @Test
    public void collectAddsToMyCollections() throws Exception {
        ConfideSession me = ConfideSession.signUp(RuntimeEnvironment.getApplication());
        int id = me.post(new JSONObject().put("channelId", 1).put("type", 0).put("mood", 1)
                .put("title", "旧物").put("content", "翻到一张旧照片"));
        QingSuListActivity a = open(1);
        assertTrue(await(() -> item(a, id) != null));

        a.adapter.listener.onItemCollect(a.adapter.getItems().indexOf(item(a, id)), item(a, id));

        assertTrue(await(() -> item(a, id).isCollected()));
        assertEquals("收藏成功", lastToast());
        assertTrue(detail(me, id).getBoolean("isCollected"));
        // The bean's own collectCount goes to 1, not only its collected flag.
        assertEquals(1, item(a, id).getCollectCount());
    }

    @Test
    public void commentFromTheListIsPosted() throws Exception {
        ConfideSession me = ConfideSession.signUp(RuntimeEnvironment.getApplication());
        int id = me.post(new JSONObject().put("channelId", 1).put("type", 0).put("mood", 1)
                .put("title", "想家").put("content", "很想回家"));
        QingSuListActivity a = open(1);
        assertTrue(await(() -> item(a, id) != null));
        EditText input = new EditText(a);

        // An empty input is refused at once with a toast.
        a.adapter.listener.onReplySubmit(input, item(a, id), 0);
        assertEquals("评论内容不能为空", lastToast());

        input.setText("抱抱你");
        a.adapter.listener.onReplySubmit(input, item(a, id), a.adapter.getItems().indexOf(item(a, id)));
        // the row shows the new comment under the post
        assertTrue(await(() -> !item(a, id).getComments().isEmpty()
                && "抱抱你".equals(item(a, id).getComments().get(item(a, id).getComments().size() - 1).getContent())));
        // commentCount 1 and the text of the first server comment confirm that exactly one comment
        // was stored.
        assertEquals(1, detail(me, id).getInt("commentCount"));
        assertEquals("抱抱你", detail(me, id).getJSONArray("comments").getJSONObject(0).getString("content"));
    }

    @Test
    public void qqShareIsCounted() throws Exception {
        ConfideSession me = ConfideSession.signUp(RuntimeEnvironment.getApplication());
        int id = me.post(new JSONObject().put("channelId", 1).put("type", 0).put("mood", 1)
                .put("title", "分享").put("content", "分享给你"));
        QingSuListActivity a = open(1);
        assertTrue(await(() -> item(a, id) != null));

        // Opens the share popup. Tapping its QQ entry then counts the share, taking the item's and
        // the server's shareCount from 0 to 1.
        a.adapter.listener.onItemShare(0, item(a, id));
        a.sharePopup.getContentView().findViewById(R.id.tv_qq).performClick();

        assertTrue(await(() -> item(a, id).getShareCount() == 1));
        assertEquals(1, detail(me, id).getInt("shareCount"));
    }
}
