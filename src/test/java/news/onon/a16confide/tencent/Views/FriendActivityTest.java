package news.onon.a16confide.tencent.Views;

import static news.onon.a16confide.ImTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.ImTestSupport;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.utils.SharedPrefs;

/** Job 43: the friends list; block, unblock and unfriend. */
@RunWith(LocalBackendRunner.class)
public class FriendActivityTest {
    private static JSONArray friends(String token) throws Exception {
        return TestAccounts.call("GET", "my/friends", null, token).getJSONArray("data");
    }

    @Test
    public void blocksUnblocksAndUnfriends() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImTestSupport.freshIm();
        ImTestSupport.signIn(app, "friends-me");
        String me = SharedPrefs.getString2(app, "token");
        JSONObject friend = ImTestSupport.newUser("friends-other");
        int friendId = friend.getJSONObject("userInfo").getInt("id");
        TestAccounts.call("POST", "user/relations", new JSONObject().put("targetUserId", friendId), me);
        TestAccounts.call("POST", "user/relations", new JSONObject().put("targetUserId",
                SharedPrefs.getInt2(app, news.onon.a16confide.Constants.userIdKey)), friend.getString("token"));

        FriendActivity screen = Robolectric.buildActivity(FriendActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.friend_listview);
        await(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(friend.getJSONObject("userInfo").getString("nickname"),
                ((TextView) row.findViewById(R.id.item_friend_user)).getText().toString());

        row.findViewById(R.id.item_friend_shield).performClick();
        await(() -> friends(me).getJSONObject(0).getBoolean("isShielded"));
        row = list.getAdapter().getView(0, null, list);
        assertEquals("取消屏蔽", ((TextView) row.findViewById(R.id.item_friend_shield)).getText().toString());
        row.findViewById(R.id.item_friend_shield).performClick();
        await(() -> !friends(me).getJSONObject(0).getBoolean("isShielded"));

        row.findViewById(R.id.item_friend_delete).performClick();
        assertEquals(0, list.getAdapter().getCount());
        await(() -> friends(me).length() == 0);
    }
}
