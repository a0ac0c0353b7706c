// Stand-in for an internal helper of the Xiaomi push SDK (com.xiaomi.push.service), as used by the
// tree's aq.java (one flag bit of a message): taken here as whether the app the message is for is
// installed on the device.
package com.xiaomi.push.service;

import android.content.Context;
import android.content.pm.PackageManager;

import com.xiaomi.xmpush.thrift.ab;

public class bh {
    public static boolean a(Context context, ab message) {
        if (context == null || message == null || message.f == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(message.f, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
