// Stand-in for an internal logger of the Xiaomi push SDK (com.xiaomi.channel.commonutils.b), as used
// by the tree's aq.java: writes to the Android log.
package com.xiaomi.channel.commonutils.b;

import android.util.Log;

public class c {
    public static void a(String msg, Throwable t) {
        Log.e("MiPush", msg, t);
    }
}
