/*
 * Publishes cry-wall notes through CryWallEditActivity, whose type extra is 0 for a text note and
 * 1 for a voice note. A text note is given a title, content and a mood, while a voice note is
 * recorded by two presses of the record button. Each successful publish is checked by reading the
 * new account's notes from user_wailing_wall/{id}. The two failure cases check the toast shown at
 * once, without waiting on the network.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.Constants;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.utils.SharedPrefs;

/** Posting a text or a voice note to the cry wall. */
@RunWith(LocalBackendRunner.class)
public class CryWallEditActivityTest {

    /**
     * Each test signs in its own new account, so that account's note list holds only what the test
     * posted.
     */
    private CryWallEditActivity open(String mobile, int type) throws Exception {
        TestAccounts.signInNew(RuntimeEnvironment.getApplication(), mobile, "secret");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CryWallEditActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(CryWallEditActivity.class, intent).setup().get();
    }

    @Test
    public void publishesATextNote() throws Exception {
        CryWallEditActivity activity = open("13900003301", 0);
        ((EditText) activity.findViewById(R.id.et_crywall_edit_title)).setText("深夜");
        ((EditText) activity.findViewById(R.id.et_crywall_edit_content)).setText("睡不着");
        ((RadioButton) activity.findViewById(R.id.cb_crywall_mood_one)).setChecked(true);
        // The publish action sits in the title bar's right slot.
        activity.findViewById(R.id.title_right).performClick();
        assertTrue(TestAccounts.await(() -> "发布成功".equals(TestAccounts.lastToast())));
        int me = SharedPrefs.getInt2(activity, Constants.userIdKey);
        // Entry 0 is the note just posted, as the new account has no other notes.
        JSONArray mine = TestAccounts.call("GET", "user_wailing_wall/" + me, null, PersonActivityTest.token()).getJSONArray("data");
        assertEquals("深夜", mine.getJSONObject(0).getString("title"));
    }

    @Test
    public void anEmptyTitleIsRefused() throws Exception {
        CryWallEditActivity activity = open("13900003302", 0);
        ((EditText) activity.findViewById(R.id.et_crywall_edit_content)).setText("睡不着");
        // Only the content is filled in, and the missing title is caught before any request is
        // sent.
        activity.findViewById(R.id.title_right).performClick();
        assertEquals("发布的标题不能为空,请输入标题", TestAccounts.lastToast());
    }

    @Test
    public void publishesAVoiceNote() throws Exception {
        // Both permissions are granted first, so the record press does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CryWallEditActivity activity = open("13900003303", 1);
        // The first press starts recording and the second press stops it.
        activity.findViewById(R.id.bt_submit_voice_record).performClick();
        // The recording runs for 1.5 seconds so it passes the minimum-length check that the last
        // test trips.
        Thread.sleep(1500);
        activity.findViewById(R.id.bt_submit_voice_record).performClick();
        ((RadioButton) activity.findViewById(R.id.cb_crywall_mood_two)).setChecked(true);
        activity.findViewById(R.id.title_right).performClick();
        assertTrue(TestAccounts.await(() -> "发布成功".equals(TestAccounts.lastToast())));
        int me = SharedPrefs.getInt2(activity, Constants.userIdKey);
        JSONArray mine = TestAccounts.call("GET", "user_wailing_wall/" + me, null, PersonActivityTest.token()).getJSONArray("data");
        // Type 1 on the server matches the voice type the screen was opened with.
        assertEquals(1, mine.getJSONObject(0).getInt("type"));
    }

    @Test
    public void aTooShortRecordingIsDropped() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CryWallEditActivity activity = open("13900003304", 1);
        activity.findViewById(R.id.bt_submit_voice_record).performClick();
        // Stopping right after starting gives a recording too short to keep, so it is dropped with
        // a toast.
        activity.findViewById(R.id.bt_submit_voice_record).performClick();
        assertEquals("录音时间太短,请重新录制", TestAccounts.lastToast());
    }
}
