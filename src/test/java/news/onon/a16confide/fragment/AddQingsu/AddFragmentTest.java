/*
 * Checks that the add-confide screen shows 推荐 followed by one tab per module, and that each module
 * page lists only that module's confides. An author posts one confide in module 2 and one in
 * module 3 before the activity opens. page finds a fragment by its moduleId argument, with -1 for
 * 推荐. shows tells whether that fragment's adapter holds a given id.
 */
package news.onon.a16confide.fragment.AddQingsu;

import static news.onon.a16confide.TestAccounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import news.onon.a16confide.ConfideSession;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.activity.AddQingsuActivity;
import news.onon.a16confide.beans.QingSuListBean;

/** Confides by category (推荐 plus one tab per module). */
@RunWith(LocalBackendRunner.class)
public class AddFragmentTest {

    /**
     * Returns null while no fragment for that module exists yet; shows treats null as not shown,
     * so the awaits keep waiting.
     */
    private static AddFragment page(AddQingsuActivity a, int moduleId) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddFragment && f.getArguments().getInt("moduleId") == moduleId) {
                return (AddFragment) f;
            }
        }
        return null;
    }

    private static boolean shows(AddFragment f, int id) {
        // A missing page or adapter counts as not shown, so the await conditions are simply false
        // instead of throwing.
        if (f == null || f.adapter == null) {
            return false;
        }
        for (QingSuListBean b : f.adapter.getItems()) {
            if (b.getId() == id) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tabsFollowTheModulesAndPagesFilterByModule() throws Exception {
        ConfideSession author = ConfideSession.signUp(null);
        int work = author.post(new JSONObject().put("channelId", 4).put("type", 0).put("mood", 0)
                .put("moduleId", 2).put("title", "跳槽").put("content", "要不要换工作"));
        int school = author.post(new JSONObject().put("channelId", 4).put("type", 0).put("mood", 0)
                .put("moduleId", 3).put("title", "考试").put("content", "明天考试"));

        AddQingsuActivity a = Robolectric.buildActivity(AddQingsuActivity.class).setup().get();
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tags);
        // Six tabs are expected: 推荐 plus five modules. Index 2 is module 2, labelled 职场.
        assertTrue(await(() -> tabs.getTabCount() == 6));
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("职场", tabs.getTabAt(2).getText().toString());

        // The 推荐 page, moduleId -1, must list both posts whatever their module.
        assertTrue(await(() -> shows(page(a, -1), work) && shows(page(a, -1), school)));

        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertTrue(await(() -> shows(page(a, 2), work)));
        // The module-3 post must be filtered out of module 2's page.
        assertTrue(!shows(page(a, 2), school));
    }
}
