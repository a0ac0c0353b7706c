/*
 * Puts an anchor's show on air, signs a new listener in, and adds the listen tab to a bare
 * FragmentActivity. The tab must list that room with its title. A denied microphone result fed to
 * the fragment must show the refusal toast. The needed permissions are then granted so that a tap
 * on the room's row reaches LiveReceiveActivity with the anchor's room id in STARTPARAM_1. The
 * tab's static instance field is cleared by reflection before the fragment is created and again
 * after the host is destroyed.
 */
package news.onon.a16confide.fragment.mianfragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import news.onon.a16confide.LiveFixture;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.beans.Room;
import news.onon.a16confide.tencent.Views.LiveReceiveActivity;

/** The listen tab lists the shows that are live now, and a room tapped is entered. */
@RunWith(LocalBackendRunner.class)
public class LiveAndRecordFragmentTest {

    @Test
    public void listsAndOpensTheRoomsLiveNow() throws Exception {
        LiveFixture.Account anchor = LiveFixture.anchor();
        LiveFixture.goLive(anchor, "深夜电台");
        LiveFixture.signInWithSession(RuntimeEnvironment.getApplication(), LiveFixture.register());
        ActivityController<FragmentActivity> hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
        final FragmentActivity host = hostController.get();
        // a fresh start: the tab is a one-per-process fragment an earlier test's MainActivity may hold
        freshTab();
        // Because the field was cleared just above, this call builds a new fragment, which the
        // transaction below then adds to the bare host.
        final LiveAndRecordFragment fragment = LiveAndRecordFragment.newInstance("", "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        LiveFixture.waitFor(() -> fragment.adapter.getCount() > 0);
        int row = 0;                                              // earlier tests' rooms may be live too
        // Searches the merged items from row 0 until it finds the anchor's room, so row ends as
        // that room's adapter position, which the click below uses.
        while (((Room) fragment.adapter.getMergedItem(row)).getLiveRoomId() != anchor.roomId) {
            row++;
        }
        assertEquals("深夜电台", ((Room) fragment.adapter.getMergedItem(row)).getTitle());

        // a harmless mistake: the microphone permission refused when a room is opened
        fragment.onRequestPermissionsResult(12, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_DENIED});
        // Only the toast is checked; the test then grants the permissions so the real tap can go
        // through.
        assertEquals("权限未通过，该功能不能使用", TestAccounts.lastToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WAKE_LOCK, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        ListView list = (ListView) fragment.listView.getRefreshableView();
        // The list position is the adapter row plus 2, so a room at adapter row 1 is clicked at
        // list position 3.
        list.performItemClick(null, row + 2, 0);                 // below the pull header and the banner
        LiveFixture.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent enter = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveReceiveActivity.class.getName(), enter.getComponent().getClassName());
        // The room entered must be the anchor's own, not just any live room in the list.
        assertEquals(anchor.roomId, enter.getIntExtra("STARTPARAM_1", 0));
        hostController.pause().stop().destroy();
        freshTab();                                              // for the tests after this one
    }

    private static void freshTab() throws Exception {
        Field instance = LiveAndRecordFragment.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
