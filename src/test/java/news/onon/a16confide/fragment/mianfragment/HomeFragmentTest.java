/*
 * Drives the home tab of MainActivity against the local backend. A fresh user posts a record, and
 * the index articles are read straight from the server. The tab's adapter must then hold four
 * leading items followed by those articles, and the server's answer must be cached in the prefs
 * under home_data_cache. A tap on the sad tile of the CenterView must start QingSuListActivity
 * with mood 1. A denied permission result fed to the fragment must show the refusal toast.
 */
package news.onon.a16confide.fragment.mianfragment;

import static news.onon.a16confide.TestAccounts.await;
import static news.onon.a16confide.TestAccounts.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.ConfideSession;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.activity.MainActivity;
import news.onon.a16confide.activity.QingSuListActivity;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.view.CenterView;

/** The home tab (its data, cached in the prefs, a tile, and the permission check of a room tap). */
@RunWith(LocalBackendRunner.class)
public class HomeFragmentTest {

    /**
     * Kept so the activities started by taps can be read from this MainActivity.
     */
    private MainActivity main;

    /** The home tab as MainActivity shows it (tab 0). */
    private HomeFragment show() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // newInstance is called only after MainActivity is set up, so it is expected to return the
        // tab that activity already shows rather than a fragment no one has added.
        return HomeFragment.newInstance("", "");
    }

    /** A finger down and up on the middle of a tile of the CenterView. */
    private static void tap(View tile) {
        View center = tile;
        // Walks up the parents from the tile to the enclosing CenterView, because the touches are
        // dispatched to that view rather than to the tile.
        while (!(center instanceof CenterView)) {
            center = (View) center.getParent();
        }
        int[] t = new int[2];
        int[] c = new int[2];
        tile.getLocationInWindow(t);
        center.getLocationInWindow(c);
        // Coordinates must be relative to the CenterView, so the tile's window position minus the
        // view's gives its offset, and a quarter of its size is added to land inside it. For
        // example, a 200 by 100 tile at offset (40, 60) is touched at (90, 85).
        float x = t[0] - c[0] + tile.getWidth() / 4f;
        float y = t[1] - c[1] + tile.getHeight() / 4f;
        // A down at time 0 and an up at time 10 at the same point make a short tap.
        center.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        center.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void homeShowsTheTopRecordsAndCachesTheAnswer() throws Exception {
        ConfideSession me = ConfideSession.signUp(null);
        TestAccounts.call("POST", "records", new JSONObject().put("title", "深夜电台")
                .put("url", "http://127.0.0.1/files/r.mp3").put("moduleId", 1).put("duration", 60), me.token);
        JSONArray articles = TestAccounts.call("GET", "index", null, null).getJSONObject("data").getJSONArray("articles");

        HomeFragment home = show();

        // The articles come after four other items, so article 0 of the server's answer sits at
        // adapter position 4.
        assertTrue(await(() -> home.adapter.getItemCount() == 4 + articles.length()));
        assertEquals(articles.getJSONObject(0).getString("title"), home.adapter.getArticle(4).getTitle());
        assertEquals(articles.getJSONObject(0).getInt("recordId"), home.adapter.getArticle(4).getRecordId());
        String cache = SharedPrefs.getString2(RuntimeEnvironment.getApplication(), "home_data_cache");
        assertTrue(cache.contains(articles.getJSONObject(0).getString("title")));

        // a tap on the sad tile opens the sad list
        tap(home.getView().findViewById(R.id.iv_left_up));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QingSuListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("mood", 0));

        // a live room tapped without camera/mic permission
        home.onRequestPermissionsResult(12, new String[] {"android.permission.CAMERA"},
                new int[] {PackageManager.PERMISSION_DENIED});

        // Request code 12 with CAMERA denied is the case checked, and the toast is the only effect
        // asserted.
        assertEquals("权限未通过，该功能不能使用", lastToast());
    }
}
