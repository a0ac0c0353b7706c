/*
 * Drives the people-nearby tab of ExchangeActivity against the local backend. Each test signs in
 * accounts and posts their positions. It then stores the viewer's latitude and longitude in
 * preferences before starting the screen, whose first fragment holds the pull-to-refresh list. The
 * tests check that a row opens PersonActivity for that person, that the long-sign flag and the
 * avatar belong to the row's own person, and that a profile with an empty birthday gets a dialog
 * leading to EditMySettingActivity.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import news.onon.a16confide.Constants;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.activity.setting.EditMySettingActivity;
import news.onon.a16confide.beans.NearbyDataBean;
import news.onon.a16confide.utils.SharedPrefs;

/**
 * People nearby, each row with its own sign state and avatar; an incomplete profile is asked to be
 * completed first.
 */
@RunWith(LocalBackendRunner.class)
public class ExchangeActivityTest {

    /** The people-nearby list, the screen's first tab. */
    private static ListView nearbyList(ExchangeActivity activity) {
        // The list sits in the first fragment's view, so it exists only after setup has attached
        // the fragments.
        return ((PullToRefreshListView) activity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    @Test
    public void listsPeopleNearbyAndOpensOne() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        int neighbour = TestAccounts.signInNew(ctx, "13900004201", "secret");
        // The neighbour is placed 0.0001 degrees from the viewer's stored 31.23, 121.47 on both
        // axes.
        TestAccounts.call("POST", "positions", new JSONObject().put("lat", 31.2301).put("lon", 121.4701), PersonActivityTest.token());
        TestAccounts.signInNew(ctx, "13900004202", "secret");
        // The viewer's location goes into preferences as strings before the screen is built.
        SharedPrefs.putString2(ctx, "latitude", "31.23");
        SharedPrefs.putString2(ctx, "longitude", "121.47");
        ExchangeActivity activity = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        ListView list = nearbyList(activity);
        assertTrue(TestAccounts.await(() -> list.getCount() > list.getHeaderViewsCount()));
        // the library's loading header is row 0 of the list, so the first entry comes as position 1
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), next.getComponent().getClassName());
        // The started profile must be the neighbour's, not the viewer's.
        assertEquals(neighbour, next.getIntExtra("userId", 0));
    }

    @Test
    public void eachRowKeepsItsOwnSignStateAndAvatar() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The first account gets a 300-character sign and the second a one-character sign, giving
        // one row whose text overflows and one whose text fits.
        String[] signs = {new String(new char[300]).replace('\0', '长'), "短"};
        for (int i = 0; i < signs.length; i++) {
            int id = TestAccounts.signInNew(ctx, "1390000421" + i, "secret");
            // Each call uses the token of the account signed in just before it, so the sign and
            // the position land on that account.
            TestAccounts.call("PUT", "users/" + id, new JSONObject().put("sign", signs[i]), PersonActivityTest.token());
            TestAccounts.call("POST", "positions", new JSONObject().put("lat", 60.0001 * (i + 1)).put("lon", 10), PersonActivityTest.token());
        }
        // The viewer signs in last, so the stored token and id are its own.
        TestAccounts.signInNew(ctx, "13900004219", "secret");
        SharedPrefs.putString2(ctx, "latitude", "60");
        SharedPrefs.putString2(ctx, "longitude", "10");
        ExchangeActivity activity = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        ListView list = nearbyList(activity);
        // Waits for two entries beyond the headers, one for each account.
        assertTrue(TestAccounts.await(() -> list.getCount() > list.getHeaderViewsCount() + 1));
        // Adapter position 1 is the first person after the header row, and is expected to be the
        // long sign.
        NearbyDataBean longSign = (NearbyDataBean) list.getAdapter().getItem(1);
        assertEquals(signs[0], longSign.getSign());
        // the overflow check runs after layout, for the row it was bound with
        assertTrue(TestAccounts.await(longSign::isVisibility));
        // The short sign stays unflagged, so the flag set for the long row did not spill onto
        // another person.
        assertFalse(((NearbyDataBean) list.getAdapter().getItem(2)).isVisibility());

        // a row recycled for the next person shows the placeholder, not the last person's avatar
        View row = list.getAdapter().getView(1, null, list);
        ImageView avatar = row.findViewById(R.id.headmsg);
        ColorDrawable lastPerson = new ColorDrawable(Color.RED);
        avatar.setImageDrawable(lastPerson);
        // Rebinding the same row view for position 2 must replace that drawable; if it stayed, the
        // second person would show the first person's avatar.
        list.getAdapter().getView(2, row, list);
        assertNotSame(lastPerson, avatar.getDrawable());
    }

    @Test
    public void anIncompleteProfileIsSentToEditing() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        TestAccounts.signInNew(ctx, "13900004203", "secret");
        // An empty birthday in preferences makes the profile count as incomplete.
        SharedPrefs.putString2(ctx, Constants.birthdayKey, "");
        ExchangeActivity activity = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        // Advancing the main looper by 1.1 seconds runs the delayed work that shows the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The dialog's button starts the editor for a result, which is why the started activity is
        // read from the for-result queue.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_full_data).performClick();
        assertEquals(EditMySettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
