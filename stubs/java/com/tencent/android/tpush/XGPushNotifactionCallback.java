// Stand-in for the XG push SDK (com.tencent.android.tpush): lets the app take over a pushed notification
// before it is shown (the app calls XGNotifaction.doNotify() itself when it wants it shown).
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {
    void handleNotify(XGNotifaction notifaction);
}
