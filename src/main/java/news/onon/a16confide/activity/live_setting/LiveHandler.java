/*
 * Does the work of each poll tick on the handler's thread. Once the IM session is ready, it closes
 * the loading dialog and opens LiveSendActivity with the activity's title, record flag, cover URL
 * and category. Until then, it retries the IM login with the stored credentials.
 */
package news.onon.a16confide.activity.live_setting;

import android.os.Handler;
import android.os.Message;

import news.onon.a16confide.Constants;
import news.onon.a16confide.tencent.Views.LiveSendActivity;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.SharedPrefs;

 class LiveHandler extends Handler {

    final LiveSettingActivity activity;

    LiveHandler(
            LiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ImSession.sessionReady) {
            if (activity.loadingDialog != null) {
                // Dismissing also fires DismissListener, which cancels the timer, so polling stops
                // here even when no room id is stored.
                activity.loadingDialog.dismiss();
            }
            int imgId = SharedPrefs.getInt2(activity.context, Constants.roomIdKey);
            // A stored room id of 0 leaves the setting screen open with nothing launched.
            if (imgId != 0) {
                LiveSendActivity
                        .start(activity.context, imgId, activity.liveTitle, activity.recordOn,
                                activity.coverUrl, activity.typeId);
                activity.finish();
            }
        } else {
            ImSession.loginIm(SharedPrefs.getString2(activity.context, "username"),
                    SharedPrefs.getString2(activity.context, "usersig"));
        }
    }
}
