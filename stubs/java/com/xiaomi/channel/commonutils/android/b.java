// Stand-in for an internal helper of the Xiaomi push SDK (com.xiaomi.channel.commonutils.android), as
// used by the tree's aq.java, which adds d(context, package).a() into the two low bits of a message's
// flags: taken here as whether the app may post notifications (0 unknown, 1 allowed, 2 not allowed;
// known only for the running app's own package).
package com.xiaomi.channel.commonutils.android;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class b {
    public enum NotificationState {
        UNKNOWN(0), ALLOWED(1), NOT_ALLOWED(2);

        private final int value;

        NotificationState(int value) {
            this.value = value;
        }

        public int a() {
            return value;
        }
    }

    public static NotificationState d(Context context, String packageName) {
        if (context == null || packageName == null || !packageName.equals(context.getPackageName())) {
            return NotificationState.UNKNOWN;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
                ? NotificationState.ALLOWED : NotificationState.NOT_ALLOWED;
    }
}
