/*
 * Expires every token on the local server, then saves a nickname so that the failed request opens
 * TokenOutTimeActivity. The prompt must ignore Back, and re-login through its confirm button must
 * store a new token. Repeating the save must then succeed and store the nickname. The nickname
 * screen stays alive across the prompt and is clicked again afterward.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.activity.setting.SettingNicknameActivity;
import news.onon.a16confide.utils.SharedPrefs;

/** An expired token opens the re-login prompt, and re-logging in renews it. */
@RunWith(LocalBackendRunner.class)
public class TokenOutTimeActivityTest {

    @Test
    public void expiredTokenOpensThePromptAndReloginRenewsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.signInNew(app, "13900001101", "secret11");
        // Kept to prove that the re-login replaced the token.
        String oldToken = SharedPrefs.getString2(app, "token");
        // Invalidates the tokens on the server so that the next authenticated request fails.
        LocalBackendRunner.server().expireTokens();

        SettingNicknameActivity nickname = Robolectric.buildActivity(SettingNicknameActivity.class,
                new Intent().putExtra("fromsetting", true)).setup().get();
        ((EditText) nickname.findViewById(R.id.et_username)).setText("阿木");
        nickname.findViewById(R.id.title_right).performClick();
        // peek leaves the intent queued, so getNextStartedActivity can take it on the next line.
        assertTrue(TestAccounts.await(() -> shadowOf(nickname).peekNextStartedActivity() != null));
        Intent prompt = shadowOf(nickname).getNextStartedActivity();
        assertEquals(TokenOutTimeActivity.class.getName(), prompt.getComponent().getClassName());

        TokenOutTimeActivity relogin = Robolectric.buildActivity(TokenOutTimeActivity.class, prompt).setup().get();
        // Back is swallowed, and the prompt stays open.
        relogin.onBackPressed();
        assertTrue(!relogin.isFinishing());
        relogin.findViewById(R.id.bt_do).performClick();
        assertTrue(TestAccounts.await(relogin::isFinishing));
        assertNotEquals(oldToken, SharedPrefs.getString2(app, "token"));

        // The retry uses the renewed token.
        nickname.findViewById(R.id.title_right).performClick();
        assertTrue(TestAccounts.await(nickname::isFinishing));
        assertEquals("阿木", SharedPrefs.getString2(app, "nickname"));
    }
}
