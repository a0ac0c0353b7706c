/*
 * Tests listing and batch deletion of my confides. Two confides are posted through the API, and
 * the screen is opened and put into edit mode. Delete with nothing selected must be refused and
 * leave the server untouched. Select all followed by delete must empty both the server's list and
 * the adapter.
 */
package news.onon.a16confide.activity;

import static news.onon.a16confide.TestAccounts.await;
import static news.onon.a16confide.TestAccounts.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.ConfideSession;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;

/** My confides, batch delete. */
@RunWith(LocalBackendRunner.class)
public class MyQingsuActivityTest {

    @Test
    public void myConfidesAreListedAndDeletedTogether() throws Exception {
        ConfideSession me = ConfideSession.signUp(RuntimeEnvironment.getApplication());
        me.post(new JSONObject().put("channelId", 1).put("type", 0).put("mood", 1).put("title", "一").put("content", "第一条"));
        me.post(new JSONObject().put("channelId", 2).put("type", 0).put("mood", 2).put("title", "二").put("content", "第二条"));
        MyQingsuActivity a = Robolectric.buildActivity(MyQingsuActivity.class).setup().get();
        // Both posts must be loaded before edit mode is used.
        assertTrue(await(() -> a.adapter.getCount() == 2));

        // The focus callback is raised by hand before the edit controls are used.
        a.onWindowFocusChanged(true);
        a.findViewById(R.id.tv_ok).performClick();          // 编辑
        a.findViewById(R.id.bt_delete).performClick();
        // Delete with no selection shows this toast and sends nothing, as the server count on the
        // next line confirms.
        assertEquals("请选择要删除的内容", lastToast());
        assertEquals(2, me.get("my/confides?p=1").getJSONArray("data").length());

        a.findViewById(R.id.bt_all).performClick();
        a.findViewById(R.id.bt_delete).performClick();
        // Deletion is asynchronous, so the server's first page is polled until it is empty.
        assertTrue(await(() -> me.get("my/confides?p=1").getJSONArray("data").length() == 0));
        assertEquals(0, a.adapter.getCount());
        // The success toast may come after the list updates, so it is polled too.
        assertTrue(await(() -> "删除倾诉成功".equals(lastToast())));
    }
}
