package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** Job 33: posting a text note to the cry wall. */
@RunWith(LocalBackendRunner.class)
public class CryWallEditActivityTest {

    private CryWallEditActivity open(String mobile) throws Exception {
        TestAccounts.signInNew(RuntimeEnvironment.getApplication(), mobile, "secret");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CryWallEditActivity.class).putExtra("type", 0);
        return Robolectric.buildActivity(CryWallEditActivity.class, intent).setup().get();
    }

    @Test
    public void publishesATextNote() throws Exception {
        CryWallEditActivity activity = open("13900003301");
        ((EditText) activity.findViewById(R.id.et_crywall_edit_title)).setText("深夜");
        ((EditText) activity.findViewById(R.id.et_crywall_edit_content)).setText("睡不着");
        ((RadioButton) activity.findViewById(R.id.cb_crywall_mood_one)).setChecked(true);
        activity.findViewById(R.id.title_right).performClick();
        assertTrue(TestAccounts.await(() -> "发布成功".equals(Shown.toast())));
        int me = SharedPrefs.getInt2(activity, Constants.userIdKey);
        JSONArray mine = TestAccounts.call("GET", "user_wailing_wall/" + me, null, PersonActivityTest.token()).getJSONArray("data");
        assertEquals("深夜", mine.getJSONObject(0).getString("title"));
    }

    @Test
    public void anEmptyTitleIsRefused() throws Exception {
        CryWallEditActivity activity = open("13900003302");
        ((EditText) activity.findViewById(R.id.et_crywall_edit_content)).setText("睡不着");
        activity.findViewById(R.id.title_right).performClick();
        assertEquals("发布的标题不能为空,请输入标题", Shown.toast());
    }
}
