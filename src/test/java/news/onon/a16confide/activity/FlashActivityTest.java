/*
 * Tests the launch flow against the local backend: the splash screen, then the ad screen, then
 * MainActivity. It also tests the splash screen's handling of a newer published version. Time is
 * moved forward by idling Robolectric's main looper for set spans, so the splash and ad delays run
 * without real waiting. The version test publishes version 2 on the shared server. It puts back
 * version 1 in a finally block, so the other tests find no update.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;

/** Splash → ad → main, and the splash side of the version check. */
@RunWith(LocalBackendRunner.class)
public class FlashActivityTest {

    @Test
    public void splashShowsTheServersAdThenMain() throws Exception {
        // setup() runs create through resume, which starts the splash's ad fetch and its timed
        // jump.
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        flash.onBackPressed();
        assertFalse(flash.isFinishing());                         // Back on the splash is ignored
        // jumped is read straight off the activity; the test must see it set before the clock is
        // moved on.
        assertTrue(TestAccounts.await(() -> flash.jumped));       // the ad image is preloaded
        // Moves the main looper clock 3000 ms forward, long enough for the splash's delayed start
        // of the ad screen to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        Intent ad = shadowOf(flash).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        // The ad intent carries the server's cover image as an absolute URL under the local
        // server's base URL.
        assertEquals(LocalBackendRunner.server().baseUrl() + "files/random/cover1.png", ad.getStringExtra("url"));
        AdActivity shown = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        // The skip button opens at a 5 second countdown.
        assertEquals("5s跳过", ((Button) shown.findViewById(R.id.bt_back)).getText().toString());
        // Idling 6000 ms passes the 5 second countdown, after which the ad screen starts
        // MainActivity on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(MainActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());

        // Tapping the ad opens its page as an ad; back from there goes to MainActivity.
        AdActivity tapped = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        tapped.findViewById(R.id.fullscreen_content).performClick();
        Intent page = shadowOf(tapped).getNextStartedActivity();
        // The article is opened with isAD set, and that flag is what makes its back button go to
        // MainActivity instead of just closing.
        assertTrue(page.getBooleanExtra("isAD", false));
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, page).setup().get();
        article.findViewById(R.id.title_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashOffersTheUpdateAndCancelOnlyClosesIt() throws Exception {
        // Publishing version 2 makes the splash's version check find a newer build than the one
        // restored at the end.
        LocalBackendRunner.server().publishVersion(2, "修复了一些问题", new byte[] {1, 2, 3});
        try {
            FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
            // The update dialog is shown after an asynchronous check, so the test polls for it
            // instead of reading it at once.
            assertTrue(TestAccounts.await(() -> flash.updateDialog != null && flash.updateDialog.isShowing()));
            assertEquals("修复了一些问题", ((TextView) flash.updateDialog.findViewById(R.id.tv_note)).getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            // The same 3000 ms that was enough for the jump in the first test starts nothing while
            // the update dialog is open.
            assertNull(shadowOf(flash).getNextStartedActivity());  // the splash waits for the dialog

            flash.updateDialog.findViewById(R.id.iv_cancel).performClick();
            // Runs the work queued by the cancel click before the dialog and activity state are
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(flash.updateDialog.isShowing());
            assertTrue(flash.isFinishing());                       // the splash moves on, no download
        } finally {
            // Runs even when an assertion fails, so later tests on the same server are not offered
            // the update.
            LocalBackendRunner.server().publishVersion(1, "一路倾诉 1.0", new byte[0]);
        }
    }
}
