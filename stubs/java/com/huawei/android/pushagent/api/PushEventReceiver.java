// Stand-in for the Huawei push SDK (com.huawei.android.pushagent.api): base class of the app's push
// receiver. It turns PushManager's broadcasts (token, notification event) into the callbacks below.
package com.huawei.android.pushagent.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.pushagent.PushManager;
import com.huawei.android.pushagent.PushReceiver;

public abstract class PushEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (PushManager.ACTION_TOKEN.equals(intent.getAction())) {
            onToken(context, intent.getStringExtra(PushManager.EXTRA_TOKEN), extras);
        } else if (PushManager.ACTION_EVENT.equals(intent.getAction())) {
            String event = intent.getStringExtra(PushManager.EXTRA_EVENT);
            if (event != null) {
                onEvent(context, PushReceiver.Event.valueOf(event), extras);
            }
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    /**
     * Nothing here ever calls this, since no message broadcast exists; in the SDK, pass-through
     * messages arrive through it.
     */
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
    }
}
