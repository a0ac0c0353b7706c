package news.onon.a16confide.tencent.Views;

import static news.onon.a16confide.ImTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.ImTestSupport;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;

/** Job 52: a private letter to the anchor from inside a live room. */
@RunWith(LocalBackendRunner.class)
public class LetterChatActivityTest {
    @Test
    public void sendsALetterToTheAnchor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImTestSupport.freshIm();
        ImTestSupport.signIn(app, "letter-me");
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        LetterChatActivity.start(room, "UID77", "", "主播小美");
        Intent started = shadowOf(room).getNextStartedActivity();
        LetterChatActivity letter = Robolectric.buildActivity(LetterChatActivity.class, started).setup().get();
        assertEquals("主播小美", ((TextView) letter.findViewById(R.id.title_name)).getText().toString());

        ((EditText) letter.findViewById(R.id.et_input)).setText("主播好");
        letter.findViewById(R.id.tv_send).performClick();
        TIMConversation anchor = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "UID77");
        await(() -> anchor.getLastMsgs(5).size() == 1);
        assertEquals("主播好", ((TIMTextElem) anchor.getLastMsgs(5).get(0).getElement(0)).getText());
    }
}
