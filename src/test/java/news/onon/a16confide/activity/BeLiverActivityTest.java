/*
 * Walks a user through the anchor application against the local backend, checking each step both
 * on screen and through the backend's anchor/application record. The first test passes real-name
 * authentication in AuthActivity. It then reopens BeLiverActivity with the name and mobile steps
 * marked done by its two start extras, feeds each ID side a cropped JPEG through onActivityResult,
 * and submits for review. The second test binds a mobile for a QQ user by chaining
 * BindPhoneActivity and CheckCodeActivity and handing the result back.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import news.onon.a16confide.Constants;
import news.onon.a16confide.LiveFixture;
import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;
import news.onon.a16confide.utils.SharedPrefs;

/** A user applies to become an anchor: real name, mobile, ID photos, then the review. */
@RunWith(LocalBackendRunner.class)
public class BeLiverActivityTest {

    /**
     * Reads the backend's view of the user's application; its flags show that a step reached the
     * server, not just the screen.
     */
    private static JSONObject application(LiveFixture.Account user) throws Exception {
        return LiveFixture.call("GET", "anchor/application", user.token, null).getJSONObject("data");
    }

    /** The cropped photo the crop screen leaves behind for one side of the ID card. */
    private static void cropped(String name) throws Exception {
        // A blank 140 by 100 bitmap, compressed at quality 90 and written to the root of external
        // storage under the name for that side.
        Bitmap photo = Bitmap.createBitmap(140, 100, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), name))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void appliesForTheReview() throws Exception {
        LiveFixture.Account user = LiveFixture.register();
        LiveFixture.signIn(RuntimeEnvironment.getApplication(), user);

        final AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.et_name)).setText("李四");
        ((EditText) auth.findViewById(R.id.et_id)).setText("110101199001011234");
        auth.findViewById(R.id.bt_commit).performClick();
        // The commit sends a request; the screen finishing marks its answer as handled.
        LiveFixture.waitFor(auth::isFinishing);
        assertTrue(application(user).getBoolean("isRealInfoAuthed"));

        // back on the application screen: name and mobile done, the ID photos still to take
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeLiverActivity.class)
                .putExtra("STARTPARAM_1", true).putExtra("STARTPARAM_2", true);
        final BeLiverActivity beLiver = Robolectric.buildActivity(BeLiverActivity.class, intent).setup().get();
        // a harmless mistake: asking for the review before all four steps
        beLiver.findViewById(R.id.bt_start_review).performClick();
        // The completeness check happens without waiting on the backend, so the toast is there
        // right after the click.
        assertEquals("请确认内容完整", TestAccounts.lastToast());

        // each side: tapped, photographed and cropped, then uploaded and handed to the server
        for (int side : new int[] {R.id.iv_id_image_front, R.id.iv_id_image_back}) {
            beLiver.findViewById(side).performClick();
            cropped(side == R.id.iv_id_image_front ? "front.jpeg" : "back.jpeg");
            // Clearing the toasts makes the wait below see this side's success toast, not the one
            // left by the previous side.
            ShadowToast.reset();
            // The intent carries no data, so the upload has to come from the file written just
            // before.
            beLiver.onActivityResult(205, BeLiverActivity.RESULT_OK, new Intent());
            LiveFixture.waitFor(() -> "上传图片信息成功".equals(TestAccounts.lastToast()));
        }
        // no ID photo is left in shared storage
        try (Stream<Path> shared = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
            // Zero regular files anywhere under external storage means both cropped JPEGs were
            // removed after their upload.
            assertEquals(0, shared.filter(Files::isRegularFile).count());
        }
        // The back side is uploaded last in the loop, so its photo on the server shows both sides
        // went through.
        assertTrue(application(user).getString("cardBackPhoto").length() > 0);

        beLiver.findViewById(R.id.bt_start_review).performClick();
        // Status 1 is first awaited in the local preferences, then confirmed on the server.
        LiveFixture.waitFor(() -> SharedPrefs.getInt2(beLiver, Constants.anchorStatusKey) == 1);
        assertEquals(1, application(user).getInt("anchorStatus"));
    }

    @Test
    public void bindsAMobile() throws Exception {
        LiveFixture.Account user = LiveFixture.qqUser();
        LiveFixture.signIn(RuntimeEnvironment.getApplication(), user);
        String mobile = LiveFixture.newMobile();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText(mobile);
        bind.findViewById(R.id.bt_commit).performClick();
        // The code request is asynchronous, so the launch of the check screen is awaited rather
        // than read at once.
        LiveFixture.waitFor(() -> shadowOf(bind).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult sent = shadowOf(bind).getNextStartedActivityForResult();
        // The check screen is built from the exact intent the bind screen sent, with whatever
        // extras it put there.
        final CheckCodeActivity check = Robolectric.buildActivity(CheckCodeActivity.class, sent.intent).setup().get();
        EditText code = (EditText) check.findViewById(R.id.et_code);
        // a harmless mistake: a wrong code
        code.setText("000000".equals(TestAccounts.server().lastVerifyCode(mobile)) ? "111111" : "000000");
        check.findViewById(R.id.bt_commit).performClick();
        LiveFixture.waitFor(() -> "验证码错误".equals(TestAccounts.lastToast()));

        code.setText(TestAccounts.server().lastVerifyCode(mobile));
        check.findViewById(R.id.bt_commit).performClick();
        LiveFixture.waitFor(check::isFinishing);
        // The result is handed to the bind screen by hand, using the request code it sent and the
        // result code the check screen set.
        bind.onActivityResult(sent.requestCode, shadowOf(check).getResultCode(), null);
        assertTrue(bind.isFinishing());
        assertTrue(application(user).getBoolean("isMobileBinded"));
    }
}
