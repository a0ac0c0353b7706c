/*
 * Covers the cry wall's draw. postNote creates a note through wailing_walls as a new account,
 * openWall starts CryWallActivity and waits for its list to fill, and draw clicks the rl_cry area
 * of the list's first row. A successful draw starts CryWallDetailsActivity with the note's id and
 * bean as extras. With the backend's daily limit set to zero, the screen shows a refusal toast
 * instead. The helpers are package-level, so the details and history tests reuse them.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.beans.CryWallDetailsBean;

/** The cry wall and its daily draw. */
@RunWith(LocalBackendRunner.class)
public class CryWallActivityTest {

    /** A note on today's wall by a new user; then another new user is signed in. */
    static int postNote(String mobile, String title, boolean replyDisabled) throws Exception {
        // The token read right after this sign-in belongs to the poster, so the note is created as
        // that account.
        Context ctx = RuntimeEnvironment.getApplication();
        TestAccounts.signInNew(ctx, mobile, "secret");
        // Type 0 and mood 2 are fixed; only the title and the reply switch vary between callers.
        return TestAccounts.call("POST", "wailing_walls", new JSONObject().put("type", 0).put("title", title)
                .put("content", "今天很难过").put("mood", 2).put("isReplyDisabled", replyDisabled), PersonActivityTest.token())
                .getJSONObject("data").getInt("wailingId");
    }

    static CryWallActivity openWall() {
        CryWallActivity activity = Robolectric.buildActivity(CryWallActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // The wall fills from the backend asynchronously; any row at all counts as loaded.
        assertTrue(TestAccounts.await(() -> list.getAdapter().getCount() > 0));
        return activity;
    }

    static void draw(CryWallActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // Row 0 is built fresh through the adapter rather than taken from the laid-out list, and
        // its draw area is then clicked.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.rl_cry).performClick();
    }

    @Test
    public void drawingANoteOpensIt() throws Exception {
        int id = postNote("13900003201", "纸条一", false);
        TestAccounts.signInNew(RuntimeEnvironment.getApplication(), "13900003202", "secret");
        CryWallActivity activity = openWall();
        draw(activity);
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it read, since getNextStartedActivity
        // removes it.
        assertTrue(TestAccounts.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(CryWallDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(id, next[0].getIntExtra("targetWailingId", 0));
        assertEquals("纸条一", ((CryWallDetailsBean) next[0].getSerializableExtra("crywalldetailsbean")).getTitle());
    }

    @Test
    public void drawsUsedUpForTheDay() throws Exception {
        postNote("13900003203", "纸条二", false);
        TestAccounts.signInNew(RuntimeEnvironment.getApplication(), "13900003204", "secret");
        // With zero draws allowed, the first draw of the day is refused.
        LocalBackendRunner.server().setDailyDrawLimit(0);
        try {
            draw(openWall());
            assertTrue(TestAccounts.await(() -> "很遗憾,您今天抽纸条的机会用完了,请明天再来吧".equals(TestAccounts.lastToast())));
        } finally {
            // The limit lives on the shared backend, so it is set back to 3 even when the
            // assertion fails, and later tests can still draw.
            LocalBackendRunner.server().setDailyDrawLimit(3);
        }
    }
}
