/*
 * Tests the settings screen's sign-out and version check, and the APK download ConfideApplication
 * runs under notification id 10054. Sign-out goes through a confirm dialog and must clear the
 * login flag and token, set result 1 and later leave a guest username starting with TMP. The
 * version tests publish a version on the local backend; a newer one opens VersionRenewDialog,
 * whose confirm downloads the file and starts an install intent for the saved copy. Two tests
 * serve the APK from their own HttpServer and pause halfway on latches. One shows that deleting
 * the notification stops the download; the other shows that a response without a length is offered
 * only once complete.
 */
package news.onon.a16confide.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import news.onon.a16confide.ConfideApplication;
import news.onon.a16confide.Constants;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.dialog.VersionRenewDialog;
import news.onon.a16confide.utils.SharedPrefs;

/** Logging out, and the version check (APK download, its notification and cancel) on the settings screen. */
@RunWith(LocalBackendRunner.class)
public class MySettingAccountTest {

    /** The splash checks the version too, so later tests start from the seeded one again. */
    @After
    public void restoreVersion() throws Exception {
        // Version 1 is the one the installed app counts as current, as
        // installedVersionUpToDateShowsNoDialog relies on.
        LocalBackendRunner.server().publishVersion(1, "一路倾诉 1.0", new byte[0]);
    }

    @Test
    public void signOutClearsTheAccountAndStartsANewGuestSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.signInNew(app, "13900001001", "secret10");
        MySettingActivity screen = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        screen.findViewById(R.id.tv_sign_out).performClick();
        // bt_do is the confirm button of the dialog the sign-out click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_do).performClick();

        assertFalse(SharedPrefs.getBoolean2(app, Constants.bLoginKey));
        assertEquals("", SharedPrefs.getString2(app, "token"));
        assertEquals("退出成功", TestAccounts.lastToast());
        assertEquals(1, shadowOf(screen).getResultCode());
        // The new guest session is created in the background, so the TMP username is polled for.
        assertTrue(TestAccounts.await(() -> SharedPrefs.getString2(app, "username").startsWith("TMP")));
    }

    @Test
    public void cancellingTheSignOutDialogKeepsTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.signInNew(app, "13900001002", "secret10");
        MySettingActivity screen = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        screen.findViewById(R.id.tv_sign_out).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // bt_undo dismisses the dialog without signing out.
        dialog.findViewById(R.id.bt_undo).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(SharedPrefs.getBoolean2(app, Constants.bLoginKey));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void newerVersionIsDownloadedUnderANotificationAndOfferedForInstall() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] apk = new byte[200 * 1024];
        // One marked byte means a zero-filled file of the right size would fail the comparison
        // below.
        apk[12345] = 7;
        // 1000 is above the installed version, so the check offers an update.
        LocalBackendRunner.server().publishVersion(1000, "修复若干问题", apk);
        Application app = RuntimeEnvironment.getApplication();
        MySettingActivity screen = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        screen.findViewById(R.id.tv_current_edit).performClick();
        // The version check is a network call, so the dialog is awaited.
        assertTrue(TestAccounts.await(() -> ShadowDialog.getLatestDialog() instanceof VersionRenewDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_do).performClick();

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The notification is posted as soon as the download starts.
        assertNotNull(shadowOf(notifications).getNotification(10054));
        assertTrue(TestAccounts.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's URI points at the saved file, whose bytes must equal what the
        // server published.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        // The notification is removed once the download completes.
        assertTrue(TestAccounts.await(() -> shadowOf(notifications).getNotification(10054) == null));
    }

    @Test
    public void deletingTheNotificationCancelsTheDownload() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CountDownLatch halfSent = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, read back below for the URL.
        HttpServer apkHost = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        apkHost.createContext("/app.apk", exchange -> {
            // Declares 64 KB but sends only the first half, then blocks on release, so the
            // download is in progress when the notification is deleted.
            exchange.sendResponseHeaders(200, 64 * 1024);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[32 * 1024]);
                out.flush();
                halfSent.countDown();
                release.await();
                out.write(new byte[32 * 1024]);
            } catch (Exception e) {
                // the app stopped reading
            }
        });
        apkHost.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ConfideApplication.startApkDownload("http://127.0.0.1:" + apkHost.getAddress().getPort() + "/app.apk");
            NotificationManager notifications = app.getSystemService(NotificationManager.class);
            Notification shown = shadowOf(notifications).getNotification(10054);
            assertTrue(halfSent.await(5, java.util.concurrent.TimeUnit.SECONDS));

            // Sending the deleteIntent acts like the user swiping the notification away.
            shown.deleteIntent.send();
            assertTrue(TestAccounts.await(() -> shadowOf(notifications).getNotification(10054) == null));
            release.countDown();
            // After release the remaining bytes may still arrive; the pause and the main-looper
            // idle give any late install start a chance to appear before the null check.
            Thread.sleep(300);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            // Released again in case an assertion failed first, so the handler thread does not
            // stay blocked while the server stops.
            release.countDown();
            apkHost.stop(0);
        }
    }

    @Test
    public void aDownloadOfUnknownLengthIsOfferedForInstallOnlyWhenWhole() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CountDownLatch halfSent = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        byte[] apk = new byte[64 * 1024];
        // The marked byte lies in the second half, so the saved file only matches if the part sent
        // after release arrived.
        apk[40000] = 9;
        HttpServer apkHost = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        apkHost.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, 0);     // chunked: no Content-Length
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk, 0, 32 * 1024);
                out.flush();
                halfSent.countDown();
                release.await();
                out.write(apk, 32 * 1024, 32 * 1024);
            } catch (Exception e) {
                // the app stopped reading
            }
        });
        apkHost.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ConfideApplication.startApkDownload("http://127.0.0.1:" + apkHost.getAddress().getPort() + "/app.apk");
            assertTrue(halfSent.await(5, java.util.concurrent.TimeUnit.SECONDS));
            // For one second while only half is sent, no install may be offered; await must return
            // false here.
            assertFalse(TestAccounts.await(1000, () -> shadowOf(app).peekNextStartedActivity() != null));

            release.countDown();
            assertTrue(TestAccounts.await(() -> shadowOf(app).peekNextStartedActivity() != null));
            Intent install = shadowOf(app).getNextStartedActivity();
            assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        } finally {
            release.countDown();
            apkHost.stop(0);
        }
    }

    @Test
    public void installedVersionUpToDateShowsNoDialog() throws Exception {
        // Same version as installed, with a one-byte file that is never downloaded.
        LocalBackendRunner.server().publishVersion(1, "", new byte[1]);
        MySettingActivity screen = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        screen.findViewById(R.id.tv_current_edit).performClick();

        assertTrue(TestAccounts.await(() -> "当前版本为最新版本".equals(TestAccounts.lastToast())));
        // Up to date means only a toast, with no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
