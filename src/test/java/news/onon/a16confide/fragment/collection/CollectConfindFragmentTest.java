/*
 * Tests the two tabs of my-collections against the local backend: confides collected with type 0
 * and records with type 1. Each test signs up a viewer and a separate author, then posts and
 * collects content through direct API calls. It then opens MyCollectionActivity and finds the tab
 * fragment by class. Covered are select-all deletion from the edit bar, a second page appended on
 * pull-up, and a failed pull-up that ends and is retried for the same page.
 */
package news.onon.a16confide.fragment.collection;

import static news.onon.a16confide.TestAccounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.ConfideSession;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.activity.MyCollectionActivity;
import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.utils.UrlProviderTool;

/** My collections: paging both tabs, uncollecting from the edit bar. */
@RunWith(LocalBackendRunner.class)
public class CollectConfindFragmentTest {

    private static CollectConfindFragment confideTab(MyCollectionActivity a) {
        return tab(a, CollectConfindFragment.class);
    }

    /**
     * Returns the last fragment of that type in the manager's list, or null when none is attached.
     */
    private static <T extends Fragment> T tab(MyCollectionActivity a, Class<T> type) {
        T tab = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                tab = type.cast(f);
            }
        }
        return tab;
    }

    @Test
    public void collectedConfideIsListedAndUncollected() throws Exception {
        ConfideSession me = ConfideSession.signUp(RuntimeEnvironment.getApplication());
        ConfideSession author = ConfideSession.signUp(null);
        int id = author.post(new JSONObject().put("channelId", 1).put("type", 0).put("mood", 1)
                .put("title", "晚安").put("content", "晚安，世界"));
        // Collects the confide for the viewer with type 0, the same type the my/collections?type=0
        // check below reads.
        TestAccounts.call("POST", "users/" + me.userId + "/collections",
                new JSONObject().put("type", 0).put("id", id), me.token);

        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        CollectConfindFragment confides = confideTab(a);
        assertTrue(await(() -> confides.adapter.getCount() == 1));
        assertEquals(id, ((QingSuListBean) confides.adapter.getItem(0)).getId());

        a.onWindowFocusChanged(true);
        a.findViewById(R.id.title_right).performClick();     // 编辑
        a.findViewById(R.id.tv_select_all).performClick();
        // After select-all the delete button must be enabled.
        assertTrue(a.findViewById(R.id.tv_delete).isEnabled());
        a.findViewById(R.id.tv_delete).performClick();

        // Both the server, queried through the viewer's session, and the adapter must lose the
        // item.
        assertTrue(await(() -> me.get("my/collections?type=0").getJSONArray("data").length() == 0));
        assertTrue(await(() -> confides.adapter.getCount() == 0));
    }

    @Test
    public void pullingUpAppendsTheNextPage() throws Exception {
        ConfideSession me = ConfideSession.signUp(RuntimeEnvironment.getApplication());
        ConfideSession author = ConfideSession.signUp(null);
        // 21 collections is one more than the first load shows, so the first load stops at 20 and
        // a pull-up brings the 21st.
        for (int i = 0; i < 21; i++) {
            int id = author.post(new JSONObject().put("channelId", 1).put("type", 0).put("mood", 1)
                    .put("title", "第" + i + "篇").put("content", "内容" + i));
            TestAccounts.call("POST", "users/" + me.userId + "/collections",
                    new JSONObject().put("type", 0).put("id", id), me.token);
        }

        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        CollectConfindFragment confides = confideTab(a);
        assertTrue(await(() -> confides.adapter.getCount() == 20));
        confides.listView.setRefreshing();
        // Exactly 21 means the next page was appended to the 20 rows already shown, not used to
        // replace them.
        assertTrue(await(() -> confides.adapter.getCount() == 21));
    }

    @Test
    public void aFailedPullUpEndsAndTheNextOneAsksForThatPageAgain() throws Exception {
        ConfideSession me = ConfideSession.signUp(RuntimeEnvironment.getApplication());
        ConfideSession author = ConfideSession.signUp(null);
        for (int i = 0; i < 21; i++) {
            // Records are created through the records API and collected with type 1, so they
            // appear in the record tab.
            int id = TestAccounts.call("POST", "records", new JSONObject().put("title", "电台" + i).put("moduleId", 1)
                    .put("url", "http://127.0.0.1/r" + i + ".mp3"), author.token).getJSONObject("data").getInt("id");
            TestAccounts.call("POST", "users/" + me.userId + "/collections",
                    new JSONObject().put("type", 1).put("id", id), me.token);
        }
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        CollectRecordFragment records = tab(a, CollectRecordFragment.class);
        assertTrue(await(() -> records.adapter.getItems().size() == 20));
        records.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END); // so setRefreshing pulls up

        String url = UrlProviderTool.MY_COLLECTIONS_URL;
        int closedPort;
        // Binding port 0 picks a free port; once the socket is closed nothing listens there, so
        // requests to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // With the collections URL pointed at the closed port, next-page requests from both tabs
        // fail.
        UrlProviderTool.MY_COLLECTIONS_URL = "http://127.0.0.1:" + closedPort + "/my/collections";
        try {
            for (PullToRefreshListView list : new PullToRefreshListView[] {records.listView, confideTab(a).listView}) {
                list.setRefreshing();
                // Each failed load must still end the list's refreshing state.
                assertTrue(await(() -> !list.isRefreshing()));
            }
        } finally {
            // Restored in finally so that a failed assertion does not leave the broken URL behind.
            UrlProviderTool.MY_COLLECTIONS_URL = url;
        }
        records.listView.setRefreshing();
        // Exactly 21 after the retry shows the failed attempt did not move on to a later page and
        // this pull-up loaded the second page again.
        assertTrue(await(() -> records.adapter.getItems().size() == 21));
    }
}
