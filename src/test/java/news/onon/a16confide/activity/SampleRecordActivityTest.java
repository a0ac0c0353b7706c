/*
 * Exercises local audio recording from MyRecordActivity's record button through
 * SampleRecordActivity. The test records briefly, confirms the save dialog, and checks that
 * MessageDao holds an unpublished record with a timestamp title and a non-empty file. A second
 * test ends a first take through the pause dialog and records again, and the saved file must be
 * the new one. A third test denies the microphone and checks that only a notice appears and the
 * recorder never opens. Each test signs in through TestAccounts under its own account name.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.db.MessageDao;

/** Record an audio show locally (MyRecordActivity fab → SampleRecordActivity → saved unpublished). */
@RunWith(LocalBackendRunner.class)
public class SampleRecordActivityTest {

    @Before
    public void startApp() {
        TestAccounts.startApp();
    }

    @Test
    public void recordedShowIsSavedAsUnpublished() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.signInQq(app, "record-61");
        // Granting both permissions beforehand lets the record controls proceed without asking for
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyRecordActivity records = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
        records.findViewById(R.id.fab_record).performClick();
        // The recorder is opened for a result, so its intent comes from the for-result queue.
        Intent started = shadowOf(records).getNextStartedActivityForResult().intent;
        assertEquals(SampleRecordActivity.class.getName(), started.getComponent().getClassName());

        SampleRecordActivity sample = Robolectric.buildActivity(SampleRecordActivity.class, started).setup().get();
        sample.findViewById(R.id.iv_record_ctrl).performClick();
        // The sleep gives the recorder real time to write audio, which the file-length check at
        // the end relies on.
        Thread.sleep(300);
        sample.findViewById(R.id.tv_save_record).performClick();
        // The save button opens a confirmation dialog, and bt_do on the latest dialog confirms it.
        Dialog save = ShadowDialog.getLatestDialog();
        save.findViewById(R.id.bt_do).performClick();

        assertTrue(sample.isFinishing());
        List<RecordBean> saved = new MessageDao(app).getUnpublishedRecords();
        assertEquals(1, saved.size());
        // The title must be four digits, dash, two digits, dash, two digits, a space, then two
        // digits, dash, two digits: a date with an hour-minute stamp whose parts are joined by a
        // dash.
        assertTrue(saved.get(0).getTitle().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d"));
        assertTrue(new File(saved.get(0).getUrl()).length() > 0);
    }

    @Test
    public void retakeSavesTheNewRecording() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.signInQq(app, "record-261");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SampleRecordActivity sample = Robolectric.buildActivity(SampleRecordActivity.class).setup().get();
        sample.findViewById(R.id.iv_record_ctrl).performClick();
        // filePath of the first take is kept to show later that the retake wrote a different file.
        String firstTake = sample.filePath;
        Thread.sleep(1100);
        // Pausing brings up a dialog. Confirming it lets the next control click start a fresh
        // recording, as the differing file path at the end shows.
        sample.findViewById(R.id.tv_pause_record).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_do).performClick();
        sample.findViewById(R.id.iv_record_ctrl).performClick();
        Thread.sleep(300);
        sample.findViewById(R.id.tv_save_record).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_do).performClick();

        // Only the first unpublished record is read. It must point at a non-empty file other than
        // firstTake.
        RecordBean saved = new MessageDao(app).getUnpublishedRecords().get(0);
        assertTrue(!firstTake.equals(saved.getUrl()) && new File(saved.getUrl()).length() > 0);
    }

    @Test
    public void deniedMicrophoneOnlyShowsANotice() throws Exception {
        TestAccounts.signInQq(RuntimeEnvironment.getApplication(), "record-161");
        MyRecordActivity records = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
        records.findViewById(R.id.fab_record).performClick();
        // Delivers the system's answer by hand, with the microphone denied for the request that
        // the click began. The request code is passed as 11.
        records.onRequestPermissionsResult(11, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("权限未通过，该功能不能使用", TestAccounts.lastToast());
        Intent next;
        // Drains every started intent and fails if any of them targets SampleRecordActivity.
        // Intents without a component pass.
        while ((next = shadowOf(records).getNextStartedActivity()) != null) {
            assertTrue(next.getComponent() == null || !SampleRecordActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
