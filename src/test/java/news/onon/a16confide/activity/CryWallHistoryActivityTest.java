/*
 * Checks batch deletion on the cry-wall history screen. open posts a note as one account and
 * comments on it as a second. It then starts CryWallHistoryActivity and waits until the first
 * page's pull-to-refresh list shows an entry. Selecting all entries and confirming the dialog must
 * empty comment_wailing_wall for that user on the backend. Pressing delete in edit mode with
 * nothing selected is refused with a toast.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;

/** The cry-wall history (notes I commented on) with batch delete. */
@RunWith(LocalBackendRunner.class)
public class CryWallHistoryActivityTest {

    private CryWallHistoryActivity open(String mobile) throws Exception {
        int id = CryWallActivityTest.postNote(mobile + "1", "纸条", false);
        int me = TestAccounts.signInNew(RuntimeEnvironment.getApplication(), mobile + "2", "secret");
        // This comment is what places the note on the second account's history page.
        TestAccounts.call("POST", "comments", new JSONObject().put("type", 1).put("modelId", id).put("content", "加油"),
                PersonActivityTest.token());
        CryWallHistoryActivity activity = Robolectric.buildActivity(CryWallHistoryActivity.class).setup().get();
        // page 0 (notes I commented on) is the current one
        ListView list = ((PullToRefreshListView) activity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.pull_refresh_list)).getRefreshableView();
        assertTrue(TestAccounts.await(() -> list.getCount() > list.getHeaderViewsCount()));
        return activity;
    }

    @Test
    public void deletesTheSelectedEntries() throws Exception {
        CryWallHistoryActivity activity = open("1390000350");
        // Buttons are pressed in the order a user would: edit, select all, delete, then confirm in
        // the dialog.
        activity.findViewById(R.id.tv_edit).performClick();
        activity.findViewById(R.id.bt_all).performClick();
        activity.findViewById(R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_do).performClick();
        String path = "comment_wailing_wall/" + news.onon.a16confide.utils.SharedPrefs.getInt2(activity,
                news.onon.a16confide.Constants.userIdKey);
        // Polls the backend until the user's list is empty; an exception from the call fails the
        // test through await.
        assertTrue(TestAccounts.await(() -> {
            try {
                return TestAccounts.call("GET", path, null, PersonActivityTest.token()).getJSONArray("data").length() == 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }));
    }

    @Test
    public void deletingNothingIsRefused() throws Exception {
        CryWallHistoryActivity activity = open("1390000351");
        activity.findViewById(R.id.tv_edit).performClick();
        activity.findViewById(R.id.bt_delete).performClick();
        // With select all skipped, nothing is chosen and the screen refuses before sending
        // anything.
        assertEquals("请选择需要删除的内容", TestAccounts.lastToast());
    }
}
