package com.tencent.av.utils;

import android.util.Log;

/**
 * Stand-in for the Tencent AV SDK's QLog: its verbose "colour" level is on when android.util.Log
 * has DEBUG enabled for the tag "QLog", and d() writes to android.util.Log.
 */
public class QLog {
    public static boolean isColorLevel() {
        return Log.isLoggable("QLog", Log.DEBUG);
    }

    public static void d(String tag, int level, String message) {
        Log.d(tag, message);
    }
}
