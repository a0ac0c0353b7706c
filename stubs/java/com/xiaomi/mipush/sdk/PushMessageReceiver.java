// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): base class of the app's MiPush receiver.
// MiPushClient sends command results and pushed messages as broadcasts to the app's package
// (actions MiPushClient.ACTION_RECEIVE_MESSAGE and ACTION_MESSAGE_ARRIVED, which the receiver
// declares in the manifest); onReceive turns them into the callbacks below.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Object payload = intent.getSerializableExtra(MiPushClient.EXTRA_PAYLOAD);
        int kind = intent.getIntExtra(MiPushClient.EXTRA_KIND, 0);
        if (payload instanceof MiPushCommandMessage) {
            onCommandResult(context, (MiPushCommandMessage) payload);
        } else if (payload instanceof MiPushMessage) {
            MiPushMessage message = (MiPushMessage) payload;
            switch (kind) {
                case MiPushClient.KIND_PASS_THROUGH:
                    onReceivePassThroughMessage(context, message);
                    break;
                case MiPushClient.KIND_ARRIVED:
                    onNotificationMessageArrived(context, message);
                    break;
                case MiPushClient.KIND_CLICKED:
                    onNotificationMessageClicked(context, message);
                    break;
                default:
                    onReceiveMessage(context, message);
                    break;
            }
        }
    }

    /** Older catch-all callback; this stand-in uses it only for messages of no known kind. */
    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
