/*
 * Runs an anchor from the live-settings screen into the broadcasting room against the local
 * backend. Each test signs an anchor in and starts LiveSettingActivity through its static start
 * helper from a bare host activity. It then sets a category, types a title, presses start and
 * builds the LiveSendActivity that was launched. The first test picks the category on
 * TypeSettingActivity and checks that the server lists the new room among current lives. The
 * second signs the anchor in through the login screen while a guest IM session already exists.
 * Rooms and the login screen are destroyed at the end so they stop reacting to later tests.
 */
package news.onon.a16confide.activity.live_setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.tencent.TIMManager;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import news.onon.a16confide.LiveFixture;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.activity.LoginActivity;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.tencent.Views.LiveSendActivity;

/** An anchor sets up a show (title, category) and goes live. */
@RunWith(LocalBackendRunner.class)
public class LiveSettingActivityTest {

    /** The rooms the listen tab offers a visitor. */
    private static JSONArray livesNow() throws Exception {
        // Called without a token; the response is read as data.lives, which is the array searched
        // for the new title below.
        return LiveFixture.call("GET", "common/lives_and_records?isFirst=true", null, null).getJSONObject("data").getJSONArray("lives");
    }

    @Test
    public void setsUpAndGoesLive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any screen is built, so building the broadcasting room does not depend on
        // a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        LiveFixture.Account anchor = LiveFixture.anchor();
        LiveFixture.signInWithSession(app, anchor);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the host; the setting screen is then built from that
        // recorded intent.
        LiveSettingActivity.start(host, anchor.roomId);
        LiveSettingActivity setting = Robolectric.buildActivity(LiveSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        // the category screen lists the server's modules; the first is chosen
        setting.findViewById(R.id.tv_type_select).performClick();
        // The category screen is opened for a result, and its captured intent is used to build
        // TypeSettingActivity.
        Intent typeIntent = shadowOf(setting).getNextStartedActivityForResult().intent;
        final TypeSettingActivity types = Robolectric.buildActivity(TypeSettingActivity.class, typeIntent).setup().get();
        final GridView grid = (GridView) types.findViewById(R.id.gl_live_type);
        // The grid is filled asynchronously from the server's modules, so the click waits until at
        // least one entry exists.
        LiveFixture.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);
        types.findViewById(R.id.title_right).performClick();
        // Results do not pass between separately built activities, so the result
        // TypeSettingActivity set is handed to onActivityResult by hand under request code 213.
        setting.onActivityResult(213, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        // Ties the first grid entry to the name the label must show once the result is applied.
        assertEquals("情感", ((android.widget.TextView) setting.findViewById(R.id.tv_type_select)).getText().toString());

        // a harmless mistake: no title
        setting.findViewById(R.id.bt_start_live).performClick();
        assertEquals("标题不能为空", TestAccounts.lastToast());

        ((EditText) setting.findViewById(R.id.et_live_title)).setText("今夜不眠");
        setting.findViewById(R.id.bt_start_live).performClick();
        Intent send = shadowOf(setting).getNextStartedActivity();
        assertEquals(LiveSendActivity.class.getName(), send.getComponent().getClassName());
        ActivityController<LiveSendActivity> room = Robolectric.buildActivity(LiveSendActivity.class, send).setup();
        // Polls the server until the title is listed, which proves that going live reached the
        // backend and not only the UI.
        LiveFixture.waitFor(() -> livesNow().length() > 0 && livesNow().toString().contains("今夜不眠"));
        room.pause().stop().destroy();                           // it stops reacting to later tests' events
    }

    @Test
    public void anchorSignedInWhileTheAppRunsGoesLive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        LiveFixture.Account anchor = LiveFixture.anchor();
        LiveFixture.waitFor(() -> ImSession.sessionReady);      // the app's start signed a guest in
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginScreen.get();
        ((EditText) login.findViewById(R.id.login_user)).setText(anchor.mobile);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(LiveFixture.PASSWORD);
        login.findViewById(R.id.login_bt).performClick();
        // Login completes in the background; it counts as done only when the screen is finishing
        // and the IM SDK reports the anchor, not the guest, as its user.
        LiveFixture.waitFor(() -> login.isFinishing() && anchor.username.equals(TIMManager.getInstance().getLoginUser()));
        loginScreen.pause().stop().destroy();                    // its WeChat receiver stops hearing later tests' broadcasts

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveSettingActivity.start(host, anchor.roomId);
        LiveSettingActivity setting = Robolectric.buildActivity(LiveSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Injects the category directly, with result code 1 and the extra keys spelled as the
        // screen reads them, skipping the type screen covered above.
        setting.onActivityResult(213, 1, new Intent().putExtra("reusult_name", "情感").putExtra("reusult_id", 1));
        ((EditText) setting.findViewById(R.id.et_live_title)).setText("登录后开播");
        setting.findViewById(R.id.bt_start_live).performClick();
        // The launch is polled for rather than read at once, so the test passes whether the room
        // opens immediately or after a callback.
        LiveFixture.waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent send = shadowOf(setting).getNextStartedActivity();
        assertEquals(LiveSendActivity.class.getName(), send.getComponent().getClassName());
        Robolectric.buildActivity(LiveSendActivity.class, send).setup().pause().stop().destroy();
    }
}
