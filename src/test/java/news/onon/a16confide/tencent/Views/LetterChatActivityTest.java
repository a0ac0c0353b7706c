/*
 * Drives the private-letter screens against the local backend and the in-process IM server. One
 * test launches LetterChatActivity through its static start helper and sends a text into the
 * anchor's C2C conversation. The other seeds an incoming letter, opens it from
 * PersonalLetterActivity's list, and replies from the chat page. Sending and loading finish
 * asynchronously, so results are polled with await instead of being read right after a click.
 */
package news.onon.a16confide.tencent.Views;

import static news.onon.a16confide.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.ImLocalServer;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMTextElem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.ImTestSupport;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;

/** Private letters inside live rooms (a listener writes to the anchor; the anchor reads and answers). */
@RunWith(LocalBackendRunner.class)
public class LetterChatActivityTest {
    @Test
    public void sendsALetterToTheAnchor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // IM is reset before signing in, so the message counts awaited below start from this
        // test's own traffic.
        ImTestSupport.freshIm();
        ImTestSupport.signIn(app, "letter-me");
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        LetterChatActivity.start(room, "UID77", "", "主播小美");
        // start only records an intent on the host activity. The test takes that intent and builds
        // the activity from it, which is how the anchor's name reaches the title view.
        Intent started = shadowOf(room).getNextStartedActivity();
        LetterChatActivity letter = Robolectric.buildActivity(LetterChatActivity.class, started).setup().get();
        assertEquals("主播小美", ((TextView) letter.findViewById(R.id.title_name)).getText().toString());

        ((EditText) letter.findViewById(R.id.et_input)).setText("主播好");
        letter.findViewById(R.id.tv_send).performClick();
        TIMConversation anchor = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "UID77");
        // A size of exactly 1 shows that one click produced one delivered message, not zero and
        // not duplicates.
        await(() -> anchor.getLastMsgs(5).size() == 1);
        assertEquals("主播好", ((TIMTextElem) anchor.getLastMsgs(5).get(0).getElement(0)).getText());
    }

    @Test
    public void theAnchorReadsAndAnswersLetters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImTestSupport.freshIm();
        String me = ImTestSupport.signIn(app, "letter-anchor");
        JSONObject fan = ImTestSupport.newUser("letter-fan").getJSONObject("userInfo");
        // The fan's text is injected straight into the server as a C2C message to the signed-in
        // anchor, so the letter list has exactly one conversation when it opens.
        ImLocalServer.sendFrom(fan.getString("username"), TIMConversationType.C2C, me, ImTestSupport.text("主播晚上好"));

        PersonalLetterActivity letters = Robolectric.buildActivity(PersonalLetterActivity.class).setup().get();
        RecyclerView list = (RecyclerView) letters.findViewById(R.id.recyclerview_com);
        // The wait also needs a bound view holder for row 0, because the click below goes to a
        // view inside that row.
        await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_base).performClick();
        // Idling the main looper runs the posted page switch, so the ViewPager is on page 1 before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = (ViewPager) letters.findViewById(R.id.vp_message);
        assertEquals(1, pages.getCurrentItem());
        // The page-1 fragment is fetched from the pager's adapter only to reach its view, where
        // the chat list and input live.
        View chat = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView();
        ListView shown = ((PullToRefreshListView) chat.findViewById(R.id.listview_com)).getRefreshableView();
        // Header rows added by the pull-to-refresh list are subtracted, leaving only the one
        // incoming letter.
        await(() -> shown.getCount() - shown.getHeaderViewsCount() == 1);

        ((EditText) chat.findViewById(R.id.et_input)).setText("谢谢");
        chat.findViewById(R.id.tv_send).performClick();
        TIMConversation withFan = TIMManager.getInstance().getConversation(TIMConversationType.C2C, fan.getString("username"));
        // Two messages means the fan's letter plus the reply just sent.
        await(() -> withFan.getLastMsgs(5).size() == 2);
    }
}
