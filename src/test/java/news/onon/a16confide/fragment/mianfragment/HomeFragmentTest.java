package news.onon.a16confide.fragment.mianfragment;

import static news.onon.a16confide.ConfideSession.idleUntil;
import static news.onon.a16confide.ConfideSession.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.ConfideSession;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.activity.MainActivity;
import news.onon.a16confide.utils.SharedPrefs;

/** Job 13: the home tab (its data, cached in the prefs, and the permission check of a room tap). */
@RunWith(LocalBackendRunner.class)
public class HomeFragmentTest {

    /** The home tab as MainActivity shows it (tab 0). */
    private static HomeFragment show() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return HomeFragment.newInstance("", "");
    }

    @Test
    public void homeShowsTheTopRecordsAndCachesTheAnswer() throws Exception {
        ConfideSession me = ConfideSession.signUp(null);
        ConfideSession.call("POST", "records", me.token, new JSONObject().put("title", "深夜电台")
                .put("url", "http://127.0.0.1/files/r.mp3").put("moduleId", 1).put("duration", 60));
        JSONArray articles = ConfideSession.call("GET", "index", null, null).getJSONObject("data").getJSONArray("articles");

        HomeFragment home = show();

        assertTrue(idleUntil(() -> home.adapter.getItemCount() == 4 + articles.length()));
        assertEquals(articles.getJSONObject(0).getString("title"), home.adapter.getArticle(4).getTitle());
        assertEquals(articles.getJSONObject(0).getInt("recordId"), home.adapter.getArticle(4).getRecordId());
        String cache = SharedPrefs.getString2(RuntimeEnvironment.getApplication(), "home_data_cache");
        assertTrue(cache.contains(articles.getJSONObject(0).getString("title")));

        // a live room tapped without camera/mic permission
        home.onRequestPermissionsResult(12, new String[] {"android.permission.CAMERA"},
                new int[] {PackageManager.PERMISSION_DENIED});

        assertEquals("权限未通过，该功能不能使用", lastToast());
    }
}
