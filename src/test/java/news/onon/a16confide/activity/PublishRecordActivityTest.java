/*
 * Robolectric tests of PublishRecordActivity, reached the way a user reaches it. A recording is
 * saved in the local database, MyRecordActivity's unpublished page is opened, and the row's
 * publish button starts the publish screen for a result. That captured intent builds
 * PublishRecordActivity, so the activity receives the extras MyRecordActivity passes. One test
 * picks a category and publishes, then checks the toast, the local deletion and the server's
 * published list. The other publishes with no category and expects a refusal.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.db.MessageDao;
import news.onon.a16confide.utils.SharedPrefs;

/** Publish a recorded show. */
@RunWith(LocalBackendRunner.class)
public class PublishRecordActivityTest {

    @Before
    public void startApp() {
        TestAccounts.startApp();
    }

    /**
     * The file holds 2048 zero bytes, so setFilesize records 2048. saveRecord adds the record to
     * the local records that the unpublished page lists.
     */
    private static PublishRecordActivity open(Application app, String title) throws Exception {
        File mp3 = new File(app.getFilesDir(), title + ".mp3");
        try (FileOutputStream out = new FileOutputStream(mp3)) {
            out.write(new byte[2048]);
        }
        RecordBean record = new RecordBean();
        record.setTitle(title);
        record.setUrl(mp3.getAbsolutePath());
        record.setDuration(12);
        record.setFilesize(mp3.length());
        new MessageDao(app).saveRecord(record);
        // MyRecordActivity, unpublished tab: the row's publish button opens the publish screen.
        MyRecordActivity records = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
        // Adapter item 1 is taken as the unpublished page's fragment, and its pull-to-refresh list
        // is read.
        ListView list = ((PullToRefreshListView) ((Fragment) records.adapter.getItem(1)).getView()
                .findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The list's adapter counts header views first, so position getHeaderViewsCount() is the
        // first data row. Its publish button is clicked on a freshly built row view.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.tv_publish).performClick();
        Intent started = shadowOf(records).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PublishRecordActivity.class, started).setup().get();
    }

    @Test
    public void recordIsUploadedPublishedAndRemovedLocally() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.signInQq(app, "publish-62");
        PublishRecordActivity activity = open(app, "雨夜独白");
        activity.findViewById(R.id.tv_type_select).performClick();
        Intent typeScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Hands the activity the result a category screen returns under request code 1: id 2 named
        // "情感". The published record is later checked for moduleId 2.
        shadowOf(activity).receiveResult(typeScreen, 1, new Intent().putExtra("reusult_id", 2).putExtra("reusult_name", "情感"));

        activity.findViewById(R.id.bt_start_live).performClick();

        // The activity finishing marks the publish as done.
        assertTrue(TestAccounts.await(activity::isFinishing));
        assertEquals("发布成功！", TestAccounts.lastToast());
        // A successful publish removes the recording from the local unpublished list.
        assertEquals(0, new MessageDao(app).getUnpublishedRecords().size());
        // status=1 asks for published records, and the first one listed is taken as this upload.
        JSONObject published = TestAccounts.call("GET", "my/records?status=1", null, SharedPrefs.getString2(app, "token"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("雨夜独白", published.getString("title"));
        assertEquals(2, published.getInt("moduleId"));
    }

    @Test
    public void publishingWithoutACategoryIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.signInQq(app, "publish-162");
        PublishRecordActivity activity = open(app, "无分类");

        activity.findViewById(R.id.bt_start_live).performClick();

        // The refusal comes before any upload: the toast is there at once, the activity stays
        // open, and the one local record is kept.
        assertEquals("请选择分类", TestAccounts.lastToast());
        assertFalse(activity.isFinishing());
        assertEquals(1, new MessageDao(app).getUnpublishedRecords().size());
    }
}
