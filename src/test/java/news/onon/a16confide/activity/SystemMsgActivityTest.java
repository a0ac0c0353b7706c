/*
 * Checks that a system-type push raises the user's system unread count to 1 in MessageDao. Opening
 * SystemMsgActivity must then list the server's messages and reset that count to 0. ImTestSupport
 * provides a fresh IM state and the sign-in, instead of TestAccounts.
 */
package news.onon.a16confide.activity;

import static news.onon.a16confide.ImTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.Constants;
import news.onon.a16confide.ImTestSupport;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.beans.SystemBean;
import news.onon.a16confide.db.MessageDao;
import news.onon.a16confide.utils.SharedPrefs;

/** System messages, listed from the server; opening them clears the unread count. */
@RunWith(LocalBackendRunner.class)
public class SystemMsgActivityTest {
    @Test
    public void listsTheMessagesAndClearsTheCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImTestSupport.freshIm();
        ImTestSupport.signIn(app, "sysmsg-me");
        // The payload's type field carries Constants.systemMessageType, which is what routes this
        // push into the system unread count.
        XGPushManager.pushNotification(app, "系统消息", "欢迎", "{\"type\":\"" + Constants.systemMessageType + "\"}");
        // The user id is read as an int and turned into a string, the form the DAO's count lookup
        // takes.
        String me = "" + SharedPrefs.getInt2(app, Constants.userIdKey);
        MessageDao dao = new MessageDao(app);
        assertEquals(1, dao.getUnreadCountByColumn(me, Constants.systemUnCountKey));

        SystemMsgActivity screen = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();   // behind the pull-to-refresh header
        // await's result is not asserted here, but the getItem(0) check further down fails if the
        // row never arrives.
        await(() -> rows.getCount() == 1);
        // The count is already back to 0 once the list has loaded.
        assertEquals(0, dao.getUnreadCountByColumn(me, Constants.systemUnCountKey));
        dao.close();
        // The listed row comes from the server, not from the push, so its title differs from the
        // push's.
        assertEquals("完善资料", ((SystemBean) rows.getItem(0)).getTitle());
    }
}
