/*
 * Puts an anchor's show on air and signs a new user into the app with camera and audio permissions
 * granted. It then sets up MainActivity so its home tab loads the notice line. Once the first
 * notice child carries a tag, clicking it must start LiveReceiveActivity. The room id passed in
 * STARTPARAM_1 must appear as a liveRoomId in the server's lives_and_records answer.
 * HomeFragment's static instance field is cleared by reflection before and after, so each test
 * builds its own home tab.
 */
package news.onon.a16confide.fragment.mianfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import news.onon.a16confide.LiveFixture;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.MainActivity;
import news.onon.a16confide.tencent.Views.LiveReceiveActivity;

/** The home tab's notice line of a live room opens that room. */
@RunWith(LocalBackendRunner.class)
public class HomeNoticeRoomTest {

    @Test
    public void noticeOpensTheLiveRoom() throws Exception {
        LiveFixture.goLive(LiveFixture.anchor(), "午夜书房");
        LiveFixture.signInWithSession(RuntimeEnvironment.getApplication(), LiveFixture.register());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WAKE_LOCK, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        // a fresh start: the home tab is a one-per-process fragment an earlier test's MainActivity may hold
        freshHomeTab();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup(); // its first tab is home
        final MainActivity host = main.get();
        final HomeFragment home = HomeFragment.newInstance("", "");
        // The click waits until both the notice view and a tag on its first child exist; the tag
        // is what marks the notice as loaded here.
        LiveFixture.waitFor(() -> home.getView().findViewById(R.id.sb_notices) != null
                && ((ViewGroup) home.getView().findViewById(R.id.sb_notices)).getChildAt(0).getTag() != null);

        ((ViewGroup) home.getView().findViewById(R.id.sb_notices)).getChildAt(0).performClick();
        LiveFixture.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent enter = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveReceiveActivity.class.getName(), enter.getComponent().getClassName());
        // The trailing comma in the searched text stops an id that is a prefix of a longer one
        // from matching, for example 12 against 123.
        assertTrue(LiveFixture.call("GET", "common/lives_and_records?isFirst=true", null, null).toString()
                .contains("\"liveRoomId\":" + enter.getIntExtra("STARTPARAM_1", 0) + ","));
        // The activity holding the tab is taken through its whole teardown before the shared
        // instance is dropped.
        main.pause().stop().destroy();
        freshHomeTab();                                          // for the tests after this one
    }

    private static void freshHomeTab() throws Exception {
        // setAccessible lets reflection write the field whatever its access, and passing null as
        // the target works because the field is static.
        Field instance = HomeFragment.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
