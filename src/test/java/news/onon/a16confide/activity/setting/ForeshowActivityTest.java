/*
 * Checks the two live-preview screens. ForeshowActivity_1, used by a signed-in anchor, limits the
 * notice to 15 characters with a live counter; on confirm it saves the text in preferences and as
 * the room's trailer on the server. ForeshowActivity requires a title of at most 20 characters and
 * a date and time, picked on wheel popups, that lie after the current time. pick drives whichever
 * popup opened last.
 */
package news.onon.a16confide.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.LiveFixture;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.view.wheelview.WheelView;

/** The live preview notice after a show, and the live pre-settings screen. */
@RunWith(LocalBackendRunner.class)
public class ForeshowActivityTest {

    @Test
    public void savesThePreviewNotice() throws Exception {
        LiveFixture.Account anchor = LiveFixture.anchor();
        LiveFixture.signIn(RuntimeEnvironment.getApplication(), anchor);
        final ForeshowActivity_1 activity = Robolectric.buildActivity(ForeshowActivity_1.class).setup().get();
        EditText text = (EditText) activity.findViewById(R.id.et_discription);
        // a harmless mistake: more than 15 characters, cut to 15
        text.setText("明晚八点不见不散我们一起听歌聊天吧");
        assertEquals("最多输入15个字符", TestAccounts.lastToast());
        assertEquals("15/15", activity.countView.getText().toString());

        text.setText("明晚八点见");
        activity.findViewById(R.id.tv_ok).performClick();
        LiveFixture.waitFor(activity::isFinishing);
        // The key is read with its trailing space, exactly as the screen stores it.
        assertEquals("明晚八点见", SharedPrefs.getString2(activity, "live_preview "));
        // LiveFixture.call takes the token as its third argument, unlike TestAccounts.call, which
        // takes it fourth.
        assertEquals("明晚八点见", LiveFixture.call("GET", "my/state", anchor.token, null)
                .getJSONObject("data").getJSONObject("liveRoom").getString("trailer"));
    }

    /** Picks with the latest popup's wheels: each wheel id is set to the given item, then 确定. */
    private static void pick(int[] wheels, int[] items) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Wheel ids and items are paired by index, so with empty arrays only the confirm button is
        // pressed and the popup's defaults are kept.
        for (int i = 0; i < wheels.length; i++) {
            ((WheelView) popup.findViewById(wheels[i])).setCurrentItem(items[i]);
        }
        popup.findViewById(R.id.tv_ensure).performClick();
    }

    @Test
    public void checksThePreSettings() {
        ForeshowActivity activity = Robolectric.buildActivity(ForeshowActivity.class).setup().get();
        assertEquals("直播预告设置", ((TextView) activity.findViewById(R.id.title_center_tv)).getText().toString());
        EditText title = (EditText) activity.findViewById(R.id.et_title);
        // Twenty-one characters, one over the limit, so the screen refuses before looking at the
        // date.
        title.setText("一二三四五六七八九十一二三四五六七八九十一");
        activity.findViewById(R.id.tv_ok).performClick();
        assertEquals("标题不能大于20个字符", TestAccounts.lastToast());

        title.setText("周末夜话");
        activity.findViewById(R.id.et_date).performClick();
        pick(new int[] {}, new int[] {});                       // today
        activity.findViewById(R.id.et_time).performClick();
        // Midnight today lies before the current time, so confirm is refused and the screen stays
        // open.
        pick(new int[] {R.id.hour, R.id.minute}, new int[] {0, 0}); // 00:00
        activity.findViewById(R.id.tv_ok).performClick();
        assertEquals("所选时间不能早于当前时间", TestAccounts.lastToast());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.et_date).performClick();
        // The year is read before picking, so the next year is chosen whatever the default; the
        // 00:00 time picked earlier is kept.
        WheelView year = (WheelView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.year);
        pick(new int[] {R.id.year}, new int[] {year.getCurrentItem() + 1}); // a year on
        activity.findViewById(R.id.tv_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
