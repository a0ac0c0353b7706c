/*
 * Checks that the report screen refuses to send without a chosen reason. Once a reason is chosen,
 * the screen must send a report whose target id, type and reason match what it was opened with. A
 * confide is posted first by a separately signed-up author so that there is a real target.
 */
package news.onon.a16confide.activity;

import static news.onon.a16confide.TestAccounts.await;
import static news.onon.a16confide.TestAccounts.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import news.onon.a16confide.ConfideSession;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;

/** Reporting a confide. */
@RunWith(LocalBackendRunner.class)
public class ReportActivityTest {

    @Test
    public void reportNeedsAReasonAndIsSent() throws Exception {
        ConfideSession author = ConfideSession.signUp(null);
        int id = author.post(new JSONObject().put("channelId", 1).put("type", 0).put("mood", 1)
                .put("title", "广告").put("content", "加微信领红包"));
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // start only fires an intent from a plain host activity. The test captures that intent and
        // builds the real screen from it, so the id and type 2 arrive as extras.
        ReportActivity.start(from, id, 2);
        Intent started = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        ReportActivity a = Robolectric.buildActivity(ReportActivity.class, started).setup().get();
        RadioGroup reasons = (RadioGroup) a.findViewById(R.id.rg_report);
        // Reasons fill the RadioGroup after the screen is set up, so the test waits for at least
        // one button before clicking.
        assertTrue(await(() -> reasons.getChildCount() > 0));

        a.findViewById(R.id.title_right).performClick();
        assertEquals("举报类型不能为空", lastToast());

        // Counting reports first lets the new one be read by index even if earlier tests filed
        // some.
        int before = ConfideSession.reports().size();
        ((RadioButton) reasons.getChildAt(0)).setChecked(true);
        a.findViewById(R.id.title_right).performClick();

        assertTrue(await(a::isFinishing));
        assertEquals("举报成功", lastToast());
        JSONObject report = ConfideSession.reports().get(before);
        // The key is spelled as shown, and the value 2 echoes the type passed to start above.
        assertEquals(2, report.getInt("beReprotedType"));
        assertEquals(id, report.getInt("beReportedId"));
        assertEquals(((RadioButton) reasons.getChildAt(0)).getText().toString(), report.getString("reason"));
    }
}
