/*
 * Tests the conversation list fragment against a local IM server. A plain FragmentActivity hosts
 * MailFragment, the IM state is reset and a user signed in. Peers send C2C text messages through
 * ImLocalServer before the fragment is added. One test checks a row's nickname, unread count and
 * latest text, and that clicking it opens ChatActivity with the peer as friend. The other checks
 * that a sender with no created account still gets its own row.
 */
package news.onon.a16confide.fragment.message;

import static news.onon.a16confide.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ImLocalServer;
import com.tencent.TIMConversationType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import news.onon.a16confide.ImTestSupport;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.tencent.Views.ChatActivity;

/** The conversation list with unread counts. */
@RunWith(LocalBackendRunner.class)
public class MailFragmentTest {
    @Test
    public void listsConversationsWithNamesAndUnreadCounts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImTestSupport.freshIm();
        String me = ImTestSupport.signIn(host, "mail-me");
        JSONObject peer = ImTestSupport.newUser("mail-peer").getJSONObject("userInfo");
        String peerId = peer.getString("username");
        // Two messages from the same peer make one conversation, so the list should have one row
        // with unread count 2 and the later text as content.
        ImLocalServer.sendFrom(peerId, TIMConversationType.C2C, me, ImTestSupport.text("在吗"));
        ImLocalServer.sendFrom(peerId, TIMConversationType.C2C, me, ImTestSupport.text("想和你聊聊"));

        MailFragment page = MailFragment.newInstance("", "");
        // commitNow adds the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = (ListView) page.getView().findViewById(R.id.mail_listview);
        // The wait also covers the nickname, not just the row count, so the row is read only once
        // it shows the peer's profile name.
        await(() -> list.getAdapter().getCount() == 1
                && peer.getString("nickname").equals(row(list).<TextView>findViewById(R.id.mail_tt_user).getText().toString()));
        View row = row(list);
        assertEquals("2", ((TextView) row.findViewById(R.id.mail_noread)).getText().toString());
        assertEquals("想和你聊聊", ((TextView) row.findViewById(R.id.mail_tt_content)).getText().toString());

        // Clicks position 0 with id 0, the single row built above.
        list.performItemClick(row, 0, 0);
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The friend extra must carry the peer's username, the id its messages were sent from.
        assertEquals(peerId, ((MyFriendBean) chat.getSerializableExtra("friend")).getUsername());
    }

    @Test
    public void aPeerWithoutAProfileKeepsItsConversation() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImTestSupport.freshIm();
        String me = ImTestSupport.signIn(host, "mail-me-2");
        String peerId = ImTestSupport.newUser("mail-peer-2").getJSONObject("userInfo").getString("username");
        ImLocalServer.sendFrom(peerId, TIMConversationType.C2C, me, ImTestSupport.text("你好"));
        // No account is created for U999999, yet its conversation must be listed beside the known
        // peer's, giving 2 rows.
        ImLocalServer.sendFrom("U999999", TIMConversationType.C2C, me, ImTestSupport.text("还记得我吗"));

        MailFragment page = MailFragment.newInstance("", "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = (ListView) page.getView().findViewById(R.id.mail_listview);
        await(() -> list.getAdapter().getCount() == 2);
    }

    /**
     * Builds the first row's view fresh from the adapter, with no recycled view, so it shows the
     * adapter's current data.
     */
    private static View row(ListView list) {
        return list.getAdapter().getView(0, null, list);
    }
}
