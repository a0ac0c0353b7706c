// Stand-in for the XG push SDK (com.tencent.android.tpush): base class of the app's push receivers.
// XGPushManager sends its results and pushed messages as broadcasts to the app's own package
// (action XGPushManager.ACTION_FEEDBACK, which the receivers declare in the manifest); onReceive
// turns them into the callbacks below.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        int op = intent.getIntExtra(XGPushManager.EXTRA_OP, 0);
        int errCode = intent.getIntExtra(XGPushManager.EXTRA_ERR_CODE, 0);
        String title = intent.getStringExtra(XGPushManager.EXTRA_TITLE);
        String content = intent.getStringExtra(XGPushManager.EXTRA_CONTENT);
        String custom = intent.getStringExtra(XGPushManager.EXTRA_CUSTOM);
        // Only the register, unregister, clicked and shown ops reach a callback. Unlike the XG
        // SDK, which calls onSetTagResult, onDeleteTagResult and onTextMessage for tag results and
        // pass-through messages, this onReceive never calls those three.
        switch (op) {
            case XGPushManager.OP_REGISTER:
                onRegisterResult(context, errCode, new XGPushRegisterResult(
                        intent.getStringExtra(XGPushManager.EXTRA_TOKEN), intent.getStringExtra(XGPushManager.EXTRA_ACCOUNT)));
                break;
            case XGPushManager.OP_UNREGISTER:
                onUnregisterResult(context, errCode);
                break;
            case XGPushManager.OP_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(
                        intent.getLongExtra(XGPushManager.EXTRA_ACTION_TYPE, XGPushClickedResult.NOTIFACTION_CLICKED_TYPE),
                        title, content, custom));
                break;
            case XGPushManager.OP_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult(
                        intent.getIntExtra(XGPushManager.EXTRA_NOTIF_ID, 0), title, content, custom));
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
