// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): base class of the app's MiPush receiver.
// MiPushClient sends command results as broadcasts to the app's package (action
// MiPushClient.ACTION_RECEIVE_MESSAGE, which the receiver declares in the manifest); onReceive turns
// them into the callbacks below.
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
        if (payload instanceof MiPushCommandMessage) {
            onCommandResult(context, (MiPushCommandMessage) payload);
        } else if (payload instanceof MiPushMessage) {
            onReceiveMessage(context, (MiPushMessage) payload);
        }
    }

    /** Older catch-all callback; a pushed-message payload would come here (this stand-in sends none). */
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
