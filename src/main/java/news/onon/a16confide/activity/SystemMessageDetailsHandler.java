/*
 * Runs for each message it receives, for example from the timer task; the message itself is not
 * examined. If the IM session is ready, it closes loading and, with a non-zero stored room id,
 * opens live settings. If not, it starts an IM login with the stored username and usersig and does
 * nothing else on that pass.
 */
package news.onon.a16confide.activity;

import android.os.Handler;
import android.os.Message;

import news.onon.a16confide.Constants;
import news.onon.a16confide.activity.live_setting.LiveSettingActivity;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.SharedPrefs;

class SystemMessageDetailsHandler extends Handler {
    final SystemMessageDetailsActivity activity;

    SystemMessageDetailsHandler(SystemMessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ImSession.sessionReady) {
            //登录成功
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            int roomId = SharedPrefs.getInt2(activity.context, Constants.roomIdKey);
            // A room id of 0 opens nothing, but the loading dialog has already been closed.
            if (roomId != 0) {
                LiveSettingActivity.start(activity.context, roomId);
            }
        } else {
            String username = SharedPrefs.getString2(activity.context, "username");
            String usersig = SharedPrefs.getString2(activity.context, "usersig");
            //IM未登录，进行登录
            ImSession.loginIm(username, usersig);
        }
    }
}
