/*
 * Walks the profile wizard through nickname, sex, liked categories and tags, checking what each
 * screen stores and which screen it starts next. Each screen is built separately from the same
 * intent. The next helper waits for the started activity before reading its class. Finishing the
 * tag screen must finish it and the three earlier screens. A second test checks that an empty
 * nickname is refused.
 */
package news.onon.a16confide.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.Constants;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.utils.SharedPrefs;

/** The profile wizard after registering (nickname, sex, favourite categories, tags). */
@RunWith(LocalBackendRunner.class)
public class SettingWizardTest {

    @Test
    public void eachStepSavesAndOpensTheNextUntilTheTagsCloseTheChain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.signInNew(app, "13900000601", "secret6");
        // Every wizard screen is built from this one intent, whose fromsetting extra is false.
        Intent wizard = new Intent().putExtra("fromsetting", false);

        SettingNicknameActivity nickname = Robolectric.buildActivity(SettingNicknameActivity.class, wizard).setup().get();
        ((EditText) nickname.findViewById(R.id.et_username)).setText("小雨");
        // Clicking next must both store the nickname and start the sex screen; both are checked
        // below.
        nickname.findViewById(R.id.bt_next_step).performClick();
        assertEquals(SettingSexActivity.class.getName(), next(nickname));
        assertEquals("小雨", SharedPrefs.getString2(app, "nickname"));

        SettingSexActivity sex = Robolectric.buildActivity(SettingSexActivity.class, wizard).setup().get();
        sex.findViewById(R.id.tv_male).performClick();
        sex.findViewById(R.id.bt_next_step).performClick();
        assertEquals(SettingLikeActivity.class.getName(), next(sex));
        // Tapping tv_male is expected to store sex value 1.
        assertEquals(1, SharedPrefs.getInt2(app, Constants.sexKey));

        SettingLikeActivity likes = Robolectric.buildActivity(SettingLikeActivity.class, wizard).setup().get();
        ListView likeList = list(likes);
        // Position getHeaderViewsCount() is the first data row after the list headers; clicking
        // its tv_like picks that category.
        likeList.getAdapter().getView(likeList.getHeaderViewsCount(), null, likeList).findViewById(R.id.tv_like).performClick();
        // The next-step button lives in the view for the last adapter position, so it is reached
        // through getView rather than through the activity.
        likeList.getAdapter().getView(likeList.getAdapter().getCount() - 1, null, likeList).findViewById(R.id.bt_next_step).performClick();
        assertEquals(SettingTagActivity.class.getName(), next(likes));
        // The stored like types are a string; any non-empty selection makes it differ from "[]".
        assertNotEquals("[]", SharedPrefs.getString2(app, Constants.likeTypesKey));

        SettingTagActivity tags = Robolectric.buildActivity(SettingTagActivity.class, wizard).setup().get();
        ListView tagList = list(tags);
        // Header count plus 1 is the second data row, so a different row is picked here than on
        // the category screen.
        tagList.getAdapter().getView(tagList.getHeaderViewsCount() + 1, null, tagList).findViewById(R.id.tv_like).performClick();
        tagList.getAdapter().getView(tagList.getAdapter().getCount() - 1, null, tagList).findViewById(R.id.bt_next_step).performClick();
        assertTrue(TestAccounts.await(tags::isFinishing));
        assertNotEquals("[]", SharedPrefs.getString2(app, Constants.tagsKey));
        // The earlier screens are awaited as well, because they only have to be finishing some
        // time after the last screen closes.
        assertTrue(TestAccounts.await(() -> likes.isFinishing() && sex.isFinishing() && nickname.isFinishing()));
    }

    @Test
    public void emptyNicknameIsRefused() {
        // Built with no intent extras and with the nickname field left untouched.
        SettingNicknameActivity nickname = Robolectric.buildActivity(SettingNicknameActivity.class).setup().get();
        nickname.findViewById(R.id.bt_next_step).performClick();

        assertEquals("昵称不能为空", TestAccounts.lastToast());
        // The refused screen must stay open.
        assertFalse(nickname.isFinishing());
    }

    /** The class of the next screen the activity starts (waiting for the server's answer). */
    private static String next(Activity activity) {
        // peekNextStartedActivity only looks, so waiting does not use up the intent;
        // getNextStartedActivity then takes it off the shadow's queue.
        assertTrue(TestAccounts.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The screen's list, once the server's categories or tags are in it. */
    private static ListView list(Activity activity) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The count must exceed headers plus one, the extra row being the next-step row, so at
        // least one server item has arrived.
        assertTrue(TestAccounts.await(() -> list.getCount() > list.getHeaderViewsCount() + 1));
        return list;
    }
}
