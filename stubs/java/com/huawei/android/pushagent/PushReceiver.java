// Stand-in for the Huawei push SDK (com.huawei.android.pushagent): holds the event kinds that
// PushEventReceiver.onEvent reports.
package com.huawei.android.pushagent;

public class PushReceiver {
    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }
}
