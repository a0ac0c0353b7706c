package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import news.onon.a16confide.ConfideApplication;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;

/** Job 37: a user's profile. */
@RunWith(LocalBackendRunner.class)
@Config(application = ConfideApplication.class)
public class PersonActivityTest {

    static PersonActivity open(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class)
                .putExtra("userId", userId).putExtra("userNick", "");
        return Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheProfileAndFollows() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        int other = TestAccounts.signInNew(ctx, "13900003701", "secret1");
        TestAccounts.signInNew(ctx, "13900003702", "secret2");
        PersonActivity activity = open(other);
        TextView name = (TextView) activity.findViewById(R.id.tv_person_username);
        TextView fans = (TextView) activity.findViewById(R.id.tv_fansCount);
        assertTrue(TestAccounts.await(() -> name.getText().length() > 0));
        assertEquals("0", fans.getText().toString());
        TextView follow = (TextView) activity.findViewById(R.id.tv_person_attention);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        assertTrue(TestAccounts.await(() -> "已关注".equals(follow.getText().toString())));
    }
}
