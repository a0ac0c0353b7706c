// Stand-in for an internal network helper of the Xiaomi push SDK (com.xiaomi.channel.commonutils.c),
// as used by the tree's aq.java (two flag bits of a message): b tells whether the device is online,
// a whether it is on Wi-Fi.
package com.xiaomi.channel.commonutils.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class e {
    public static boolean a(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean b(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
