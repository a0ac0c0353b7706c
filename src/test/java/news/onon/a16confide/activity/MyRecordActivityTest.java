/*
 * Tests MyRecordActivity's two tabs: tab 0 holds records published on the server, and tab 1 holds
 * unpublished records kept in the local database. Each test signs in a new account through a QQ
 * fixture. The list helper reaches each tab's list through the pager adapter and the
 * pull-to-refresh view. The first test checks both lists, then selects all in edit mode and
 * deletes, polling publishedOnServer until nothing published is left. The other two tests pull
 * each tab to refresh and check that the spinner stops.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.db.MessageDao;
import news.onon.a16confide.utils.SharedPrefs;

/** My records, published (server) and unpublished (local), and deleting a published one. */
@RunWith(LocalBackendRunner.class)
public class MyRecordActivityTest {

    @Before
    public void startApp() {
        // Runs before every test, so each starts with the app started.
        TestAccounts.startApp();
    }

    /**
     * Returns the tab fragment's inner list adapter without the wrapper that HeaderViewListAdapter
     * adds, so getCount counts records only, not the header row.
     */
    private static ListAdapter list(MyRecordActivity activity, int tab) {
        Fragment page = (Fragment) activity.adapter.getItem(tab);
        // The fragment's view must exist, which holds once the activity has been set up.
        ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // the list's own adapter, behind the pull-to-refresh header row
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static int publishedOnServer(String token) throws Exception {
        // status=1 selects published records, and the size of the list array is the count.
        return TestAccounts.call("GET", "my/records?status=1", null, token).getJSONObject("data").getJSONArray("list").length();
    }

    @Test
    public void bothListsAreShownAndAPublishedRecordIsDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.signInQq(app, "records-63");
        String token = SharedPrefs.getString2(app, "token");
        // Posted through the API, so this record appears only in the published tab.
        TestAccounts.call("POST", "records", new JSONObject().put("title", "深夜电台").put("moduleId", 1)
                .put("url", "http://127.0.0.1/r.mp3").put("duration", 60).put("fileSize", 1024), token);
        RecordBean local = new RecordBean();
        local.setTitle("未发布的一段");
        local.setUrl(app.getFilesDir() + "/a.mp3");
        local.setCreatetime("2026-12-15 21-00");
        // Saved only in the local database, so this record appears only in the unpublished tab.
        new MessageDao(app).saveRecord(local);

        MyRecordActivity activity = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
        // The published tab loads from the server, so it is polled until the one record arrives.
        assertTrue(TestAccounts.await(() -> list(activity, 0).getCount() == 1));
        assertEquals("深夜电台", ((RecordBean) list(activity, 0).getItem(0)).getTitle());
        // The unpublished tab is read without a wait of its own, after the published tab's wait.
        assertEquals(1, list(activity, 1).getCount());
        assertEquals("未发布的一段", ((RecordBean) list(activity, 1).getItem(0)).getTitle());

        // The focus callback is raised by hand before the title bar's edit controls are used.
        activity.onWindowFocusChanged(true);
        // title_right enters edit mode, which select-all and delete need.
        activity.findViewById(R.id.title_right).performClick();
        activity.findViewById(R.id.tv_select_all).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        // The delete request is asynchronous, so the server count is polled until it reaches 0.
        assertTrue(TestAccounts.await(() -> {
            try {
                return publishedOnServer(token) == 0;
            } catch (Exception e) {
                // An error while querying the server fails the test instead of being swallowed
                // inside the polled lambda.
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    public void pullingThePublishedListReloadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.signInQq(app, "records-63-pull");
        String token = SharedPrefs.getString2(app, "token");
        // This JSONObject is reused; put below changes its title in place for the second post.
        JSONObject record = new JSONObject().put("title", "深夜电台").put("moduleId", 1)
                .put("url", "http://127.0.0.1/r.mp3").put("duration", 60).put("fileSize", 1024);
        TestAccounts.call("POST", "records", record, token);
        ActivityController<MyRecordActivity> controller = Robolectric.buildActivity(MyRecordActivity.class).setup();
        MyRecordActivity activity = controller.get();
        assertTrue(TestAccounts.await(() -> list(activity, 0).getCount() == 1));

        // The second record exists only on the server until the list is refreshed.
        TestAccounts.call("POST", "records", record.put("title", "清晨"), token);
        PullToRefreshListView pull = (PullToRefreshListView) ((Fragment) activity.adapter.getItem(0)).getView()
                .findViewById(R.id.pull_refresh_list);
        // Starts a refresh as if the user had pulled, which reloads the published list from the
        // server.
        pull.setRefreshing();
        // Two records now means the refresh really fetched from the server again.
        assertTrue(TestAccounts.await(() -> list(activity, 0).getCount() == 2));
        // Gives the view a second on the looper to finish ending its refresh after the data lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pull.isRefreshing());
        // The activity is torn down after the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void pullingTheUnpublishedListEnds() throws Exception {
        TestAccounts.signInQq(RuntimeEnvironment.getApplication(), "records-63-unpublished-pull");
        ActivityController<MyRecordActivity> controller = Robolectric.buildActivity(MyRecordActivity.class).setup();
        PullToRefreshListView pull = (PullToRefreshListView) ((Fragment) controller.get().adapter.getItem(1)).getView()
                .findViewById(R.id.pull_refresh_list);
        // The unpublished tab has no server load; the test checks only that its refresh ends.
        pull.setRefreshing();
        // Two seconds of looper time is the window in which the spinner must stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(pull.isRefreshing());
        controller.pause().stop().destroy();
    }
}
