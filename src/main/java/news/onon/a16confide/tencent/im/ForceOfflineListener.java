/*
 * Reacts to IM session events. On force-offline it clears the stored login flag and re-registers
 * push under "*". It then either opens OfflineActivity or leaves a pending flag for
 * ImSession.takePendingOffline. On signature expiry it requests fresh user info.
 */
package news.onon.a16confide.tencent.im;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.TIMUserStatusListener;
import com.tencent.android.tpush.XGPushManager;

import news.onon.a16confide.ConfideApplication;
import news.onon.a16confide.Constants;
import news.onon.a16confide.activity.OfflineActivity;
import news.onon.a16confide.utils.SharedPrefs;

final class ForceOfflineListener implements TIMUserStatusListener {

    @Override
    public void onForceOffline() {
        // Clearing this flag makes the next autoLogin fetch user info instead of logging in with
        // the stored signature.
        SharedPrefs.putBoolean2(ImSession.appContext, Constants.bLoginKey, false);
        XGPushManager.registerPush(ConfideApplication.getAppContext(), "*", new ForceOfflineUnbindCallback(this));

        if (ImSession.activityVisible) {
            Intent forceOff = new Intent(ImSession.appContext, OfflineActivity.class);
            // NEW_TASK lets startActivity work when appContext is not an Activity context.
            forceOff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ImSession.appContext.startActivity(forceOff);
            LocalBroadcastManager.getInstance(ImSession.appContext).sendBroadcast(new Intent("news.onon.a16confide.ACTION_FORCEOFFLINE"));
        } else {
            // takePendingOffline reports this flag the next time it marks the activity visible.
            ImSession.offlinePending = true;
        }
    }

    /**
     * 文件意思：更新用户信息
     */
    @Override
    public void onUserSigExpired() {
        ImSession.refreshUserInfo();
    }
}
