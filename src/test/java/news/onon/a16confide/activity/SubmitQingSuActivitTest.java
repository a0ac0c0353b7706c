/*
 * Drives the confide composer, SubmitQingSuActivit, through several paths: a text post with a
 * cropped background picture and a visibility choice, and a category chosen through
 * TypeSettingActivity on channel 4. It also covers voice recording and upload, and saving and
 * restoring drafts through MyDraftActivity. Before each test a new ConfideSession signs up, and
 * the microphone, storage and camera permissions are granted. open builds the composer with type,
 * mood and channel extras. myNewest reads the account's own confides back from the server, which
 * is how each publish is verified. Each publish is awaited through isFinishing, since the screen
 * closes only after its request returns.
 */
package news.onon.a16confide.activity;

import static news.onon.a16confide.TestAccounts.await;
import static news.onon.a16confide.TestAccounts.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import news.onon.a16confide.ConfideSession;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.activity.live_setting.TypeSettingActivity;
import news.onon.a16confide.beans.SubmitDraftBean;
import news.onon.a16confide.db.MessageDao;

/** A text confide (with a picture, a category), a voice confide and drafts. */
@RunWith(LocalBackendRunner.class)
public class SubmitQingSuActivitTest {
    /**
     * Session of the account signed up before each test, and the one whose confides myNewest
     * queries.
     */
    private ConfideSession me;

    @Before
    public void logIn() throws Exception {
        me = ConfideSession.signUp(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * In these tests type 0 gives a text confide and type 1 a voice one. Mood and channel are both
     * fixed at 1.
     */
    private static ActivityController<SubmitQingSuActivit> open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitQingSuActivit.class)
                .putExtra("type", type).putExtra("mood", 1).putExtra("channelId", 1);
        return Robolectric.buildActivity(SubmitQingSuActivit.class, intent).setup();
    }

    /**
     * Reads page 1 with up to 20 items and returns the first, or null when the account has posted
     * nothing. The tests treat index 0 as the newest.
     */
    private JSONObject myNewest() throws Exception {
        JSONArray mine = me.get("my/confides?p=1&c=20").getJSONArray("data");
        return mine.length() == 0 ? null : mine.getJSONObject(0);
    }

    @Test
    public void textConfideWithCroppedPictureIsPublished() throws Exception {
        SubmitQingSuActivit a = open(0).get();
        ((EditText) a.findViewById(R.id.et_submit_content)).setText("今天的云很好看");

        // no title yet: the code refuses
        a.findViewById(R.id.title_right).performClick();
        assertEquals("标题不能为空", lastToast());
        // A null result shows that the refused click posted nothing.
        assertEquals(null, myNewest());

        // a picture from the crop screen is uploaded and becomes the background
        a.cropImage(Uri.parse("file:///sdcard/picked.jpeg"));
        // The crop request is an external intent, so the test plays the cropper: it reads the
        // output URI from the extras and writes that file itself.
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            // Any non-empty bytes give the upload something to send.
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3});
        }
        // Returning RESULT_OK makes the screen upload the cropped file. backgroundPath becomes an
        // http URL once the upload completes.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(await(() -> a.backgroundPath != null && a.backgroundPath.startsWith("http")));

        ((EditText) a.findViewById(R.id.et_submit_title)).setText("看云");
        // The visibility picker opens a dialog. tv_public_self is picked there, and the post later
        // reports it as visibleStatus 2.
        a.findViewById(R.id.tv_submit_publicity).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_public_self).performClick();
        a.findViewById(R.id.title_right).performClick();
        assertTrue(await(a::isFinishing));
        assertEquals("发布成功", lastToast());
        // 201 is the result code the screen sets after a successful publish.
        assertEquals(201, shadowOf(a).getResultCode());
        JSONObject posted = myNewest();
        assertEquals("看云", posted.getString("title"));
        assertEquals("今天的云很好看", posted.getString("content"));
        // The post carries the uploaded URL, not the local file.
        assertEquals(a.backgroundPath, posted.getString("imgUrl"));
        assertEquals(2, posted.getInt("visibleStatus"));
    }

    @Test
    public void categoryIsPickedForTheCategoryChannel() throws Exception {
        // Channel 4 requires a category, so the first publish is refused until one is picked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitQingSuActivit.class)
                .putExtra("type", 0).putExtra("mood", 0).putExtra("channelId", 4);
        SubmitQingSuActivit a = Robolectric.buildActivity(SubmitQingSuActivit.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.et_submit_title)).setText("面试");
        ((EditText) a.findViewById(R.id.et_submit_content)).setText("明天第一次面试");

        a.findViewById(R.id.title_right).performClick();
        assertEquals("请选择分类", lastToast());

        // On this channel the mood field opens TypeSettingActivity instead.
        a.findViewById(R.id.tv_submit_mood).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        TypeSettingActivity types = Robolectric.buildActivity(TypeSettingActivity.class, pick).setup().get();
        GridView grid = (GridView) types.findViewById(R.id.gl_live_type);
        // Categories load asynchronously, and five are expected.
        assertTrue(await(() -> grid.getAdapter().getCount() == 5));
        grid.performItemClick(null, 1, 1);                    // 职场
        types.findViewById(R.id.title_right).performClick();  // 确定
        assertTrue(types.isFinishing());
        // The picker's result code and data are forwarded by hand, which sets the label checked
        // next.
        shadowOf(a).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("职场", ((android.widget.TextView) a.findViewById(R.id.tv_submit_mood)).getText().toString());

        // The same click now passes validation, and the post records moduleId 2 for the second
        // category.
        a.findViewById(R.id.title_right).performClick();
        assertTrue(await(a::isFinishing));
        JSONObject posted = myNewest();
        assertEquals(2, posted.getInt("moduleId"));
        assertEquals(4, posted.getInt("channelId"));
    }

    @Test
    public void voiceConfideIsRecordedUploadedAndPublished() throws Exception {
        SubmitQingSuActivit a = open(1).get();

        a.findViewById(R.id.title_right).performClick();
        // With no recording, the voice confide is refused before any upload.
        assertEquals("倾诉的语音内容不能为空", lastToast());

        // a tap right after starting is too short
        a.findViewById(R.id.bt_submit_voice_record).performClick();
        a.findViewById(R.id.bt_submit_voice_record).performClick();
        assertEquals("录音时间太短,请重新录制", lastToast());

        a.findViewById(R.id.bt_submit_voice_record).performClick();
        // After 1.2 s the recording is accepted, and the server later reports a voiceDuration of
        // at least 1.
        Thread.sleep(1200);
        a.findViewById(R.id.bt_submit_voice_record).performClick();
        // Before publishing, voiceUrl is a local file path. The stored post below carries an http
        // URL instead.
        assertTrue(new File(a.voiceUrl).length() > 0);

        a.findViewById(R.id.title_right).performClick();
        assertTrue(await(a::isFinishing));
        assertEquals("发布成功", lastToast());
        JSONObject posted = myNewest();
        assertEquals(1, posted.getInt("type"));
        assertTrue(posted.getString("voiceUrl").startsWith("http"));
        assertTrue(posted.getInt("voiceDuration") >= 1);
    }

    @Test
    public void backSavesADraftThatMyDraftsLists() throws Exception {
        SubmitQingSuActivit a = open(0).get();
        ((EditText) a.findViewById(R.id.et_submit_title)).setText("没写完");
        ((EditText) a.findViewById(R.id.et_submit_content)).setText("草稿内容");

        // The draft count is taken first so the check holds whatever earlier tests left in the
        // database.
        int before = new MessageDao(a).getDrafts().size();
        // Back with unsent text saves a draft and closes the screen. Both the finish and the new
        // draft are polled.
        a.findViewById(R.id.title_back).performClick();
        assertTrue(await(a::isFinishing));
        assertTrue(await(() -> new MessageDao(a).getDrafts().size() > before));

        MyDraftActivity drafts = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
        // MyDraftActivity fills draftAdapter after setup. The loop below scans every row because
        // other drafts may already exist.
        assertTrue(await(() -> drafts.draftAdapter.getCount() > 0));
        boolean found = false;
        for (int i = 0; i < drafts.draftAdapter.getCount(); i++) {
            SubmitDraftBean d = (SubmitDraftBean) drafts.draftAdapter.getItem(i);
            found |= "草稿内容".equals(d.getContent()) && "没写完".equals(d.getTitle());
        }
        assertTrue(found);

        // edit mode with nothing selected: delete refuses
        drafts.findViewById(R.id.title_right).performClick();
        // title_right switches the list into edit mode before delete is tried.
        drafts.findViewById(R.id.bt_delete).performClick();
        assertEquals("请选择要删除的内容", lastToast());
        assertFalse(drafts.isFinishing());
    }

    @Test
    public void draftOpenedFromMyDraftsIsRestoredAndPublished() throws Exception {
        SubmitQingSuActivit a = open(0).get();
        ((EditText) a.findViewById(R.id.et_submit_title)).setText("没写完");
        ((EditText) a.findViewById(R.id.et_submit_content)).setText("草稿内容");
        // Visibility, anonymity and reply settings are chosen before leaving so the restored draft
        // can be checked to keep them.
        a.findViewById(R.id.tv_submit_publicity).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_public_self).performClick();
        a.findViewById(R.id.tb_submit).performClick();   // 匿名
        a.findViewById(R.id.tb_reply).performClick();    // 禁止回复
        a.findViewById(R.id.title_back).performClick();
        assertTrue(await(a::isFinishing));

        ActivityController<MyDraftActivity> list = Robolectric.buildActivity(MyDraftActivity.class).setup();
        assertTrue(await(() -> list.get().draftAdapter.getCount() > 0));
        list.get().findViewById(R.id.rl_baselayout).performClick();  // newest draft first
        // The draft row starts the composer, and building it from that intent restores the fields
        // from the draft.
        SubmitQingSuActivit b = Robolectric.buildActivity(SubmitQingSuActivit.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        list.destroy();
        EditText content = (EditText) b.findViewById(R.id.et_submit_content);
        // A visible content field shows the draft reopened as a text confide.
        assertEquals(android.view.View.VISIBLE, content.getVisibility());
        assertEquals("草稿内容", content.getText().toString());
        assertEquals("没写完", ((EditText) b.findViewById(R.id.et_submit_title)).getText().toString());

        // Publishing without re-entering anything shows that every field came back from the draft.
        b.findViewById(R.id.title_right).performClick();
        assertTrue(await(b::isFinishing));
        JSONObject posted = myNewest();
        assertEquals("草稿内容", posted.getString("content"));
        // mood 1 comes from open. visibleStatus 2, anonymity and reply-disabled come from the
        // choices saved in the draft.
        assertEquals(1, posted.getInt("mood"));
        assertEquals(2, posted.getInt("visibleStatus"));
        assertTrue(posted.getBoolean("isAnonymous") && posted.getBoolean("isReplyDisabled"));
    }
}
