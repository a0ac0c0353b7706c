// Stands in for the Bugly crash report bundled with the Tencent IM SDK 2.x (a reporting service;
// plain stand-in: it only logs uncaught exceptions locally and hands them on).
package com.tencent.bugly.imsdk.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static boolean installed;

    public static synchronized void initCrashReport(Context context, String appId, boolean debug) {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e("CrashReport", "uncaught in " + t.getName(), e);
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
