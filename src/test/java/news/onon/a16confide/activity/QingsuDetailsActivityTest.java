/*
 * Robolectric tests of QingsuDetailsActivity, opened for a confide created on the server through a
 * ConfideSession. They cover the shown post and the result handed back on back press. They check
 * that a share result arriving when the details never loaded still ends in the success toast. They
 * post, reply to and delete a comment through the activity's input and confirm dialogs, check that
 * an overlong bracketed code is shown as typed, and check that the voice-to-text button opens
 * VoiceTextActivity. AppTexts gathers the visible texts of a view tree, so assertions can look for
 * a string anywhere on screen.
 */
package news.onon.a16confide.activity;

import static news.onon.a16confide.TestAccounts.await;
import static news.onon.a16confide.TestAccounts.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import news.onon.a16confide.ConfideSession;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.beans.QingSuListBean;

/** The details, a comment, a reply, deleting my comment and voice to text. */
@RunWith(LocalBackendRunner.class)
public class QingsuDetailsActivityTest {

    /**
     * The position 3 comes back in the result intent on back press; pageUrl points at the local
     * host.
     */
    private static QingsuDetailsActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QingsuDetailsActivity.class)
                .putExtra("position", 3).putExtra("qingsuId", id).putExtra("pageUrl", "http://127.0.0.1/p");
        return Robolectric.buildActivity(QingsuDetailsActivity.class, intent).setup().get();
    }

    /** Types text into the comment dialog the activity shows and presses send. */
    private static void send(QingsuDetailsActivity a, String text) {
        // inputDialog is read as the activity left it, so each send is preceded by a click on the
        // input box.
        Dialog d = a.inputDialog;
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        d.findViewById(R.id.tv_send).performClick();
    }

    private static JSONObject detail(ConfideSession me, int id) throws Exception {
        return me.get("confides/" + id).getJSONObject("data");
    }

    @Test
    public void detailsShowThePostAndBackReturnsIt() throws Exception {
        ConfideSession author = ConfideSession.signUp(null);
        int id = author.post(new JSONObject().put("channelId", 1).put("type", 0).put("mood", 1)
                .put("title", "离别").put("content", "车站的告别"));

        QingsuDetailsActivity a = open(id);
        // details turning non-null marks the post as loaded from the server.
        assertTrue(await(() -> a.details != null));
        assertTrue(AppTexts.of(a).contains("车站的告别"));
        assertTrue(AppTexts.of(a).contains("离别"));

        a.onBackPressed();
        // Back press finishes with result code 200 and hands back the bean and the position the
        // activity was opened with.
        assertEquals(200, shadowOf(a).getResultCode());
        QingSuListBean back = (QingSuListBean) shadowOf(a).getResultIntent().getSerializableExtra("qingsuBean");
        assertEquals(0, back.getCommentCount());
        assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void aShareResultBeforeTheDetailsLoadIsLetPass() throws Exception {
        ConfideSession author = ConfideSession.signUp(null);
        int id = author.post(new JSONObject().put("channelId", 1).put("type", 0).put("mood", 1)
                .put("title", "离别").put("content", "车站的告别"));
        // The post is deleted before opening, so its details do not load during this test.
        TestAccounts.call("DELETE", "confides?ids=" + id, null, author.token);

        QingsuDetailsActivity a = open(id);
        a.onActivityResult(218, QingsuDetailsActivity.RESULT_OK, null);
        // The listener is built by hand on this activity and told that the share completed with no
        // response.
        new ShareCountUpdateListener(a).onComplete(null);
        assertEquals("分享成功", lastToast());
    }

    @Test
    public void commentReplyAndDeleteMyComment() throws Exception {
        ConfideSession me = ConfideSession.signUp(RuntimeEnvironment.getApplication());
        int id = me.post(new JSONObject().put("channelId", 1).put("type", 0).put("mood", 1)
                .put("title", "加班").put("content", "又是加班的夜"));
        QingsuDetailsActivity a = open(id);
        assertTrue(await(() -> a.details != null));

        // comment: an empty text is refused by the dialog
        a.findViewById(R.id.et_input).performClick();
        // An empty text is refused inside the dialog with a toast.
        send(a, "");
        assertEquals("输入的内容不能为空", lastToast());
        a.inputDialog.dismiss();
        // Waits for inputText to be set after the dialog closes, before opening the dialog again.
        assertTrue(await(() -> a.inputText != null));
        a.findViewById(R.id.et_input).performClick();
        send(a, "辛苦了");
        assertTrue(await(() -> a.commentAdapter.getCount() == 1));
        JSONObject comment = detail(me, id).getJSONArray("comments").getJSONObject(0);
        assertEquals("辛苦了", comment.getString("content"));
        // The server's comment id is reused below as the reply target and as the comment to
        // delete.
        int commentId = comment.getInt("id");

        // reply to that comment (tapping it in the list)
        a.openReplyInput(1, commentId, comment.optString("userNick"));
        send(a, "谢谢");
        // commentCount includes the reply, so it reaches 2.
        assertTrue(await(() -> detail(me, id).getInt("commentCount") == 2));

        // delete my comment: confirm in the dialog
        a.confirmDeleteComment(1, commentId, commentId, commentId);
        // The confirm dialog is the latest one shown, and bt_do is its confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_do).performClick();
        // Both the server's comments array and the adapter must end empty.
        assertTrue(await(() -> detail(me, id).getJSONArray("comments").length() == 0));
        assertTrue(await(() -> a.commentAdapter.getCount() == 0));
    }

    @Test
    public void aCommentLikeAnOverlongFaceCodeIsShownAsTyped() throws Exception {
        ConfideSession me = ConfideSession.signUp(RuntimeEnvironment.getApplication());
        int id = me.post(new JSONObject().put("channelId", 1).put("type", 0).put("mood", 1)
                .put("title", "编号").put("content", "我的编号"));
        QingsuDetailsActivity a = open(id);
        assertTrue(await(() -> a.details != null));

        a.findViewById(R.id.et_input).performClick();
        // The number has eleven digits, more than an int can hold (at most 2147483647), yet the
        // row must show the bracketed text unchanged.
        send(a, "[:99999999999]");
        assertTrue(await(() -> a.commentAdapter.getCount() == 1));
        // Builds the first row directly with a throwaway parent so its texts can be read.
        android.view.View row = a.commentAdapter.getView(0, null, new android.widget.FrameLayout(a));
        assertTrue(AppTexts.of(row).contains("[:99999999999]"));
    }

    @Test
    public void voiceToTextFromDetailsShowsTheText() throws Exception {
        ConfideSession author = ConfideSession.signUp(null);
        // A voice post: type 1 with a voice URL and a 3-second duration, and no text content.
        int id = author.post(new JSONObject().put("channelId", 1).put("type", 1).put("mood", 1)
                .put("voiceUrl", "http://127.0.0.1/files/v.mp3").put("voiceDuration", 3));
        QingsuDetailsActivity a = open(id);
        assertTrue(await(() -> a.details != null));

        a.findViewById(R.id.iv_refresh_word).performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VoiceTextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("id", -1));
        VoiceTextActivity text = Robolectric.buildActivity(VoiceTextActivity.class, next).setup().get();
        // The text screen's content must begin with a note built from that 3-second duration.
        assertTrue(await(() -> text.contentText.getText().toString().startsWith("（语音 3 秒）")));
        assertEquals(android.view.View.VISIBLE, text.findViewById(R.id.sl_content).getVisibility());
    }

    /** Texts of the shown TextViews of an activity. */
    static final class AppTexts {
        /**
         * Starts at the decor view, so the whole window is searched.
         */
        static java.util.List<String> of(android.app.Activity a) {
            return of(a.getWindow().getDecorView());
        }

        static java.util.List<String> of(android.view.View v) {
            java.util.List<String> out = new java.util.ArrayList<>();
            collect(v, out);
            return out;
        }

        private static void collect(android.view.View v, java.util.List<String> out) {
            // A view that is not VISIBLE is skipped along with all its children, so texts inside
            // invisible or gone containers are left out.
            if (v.getVisibility() != android.view.View.VISIBLE) {
                return;
            }
            // Any TextView subclass counts too, such as an EditText or a Button; texts are added
            // in pre-order.
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    collect(((android.view.ViewGroup) v).getChildAt(i), out);
                }
            }
        }
    }
}
