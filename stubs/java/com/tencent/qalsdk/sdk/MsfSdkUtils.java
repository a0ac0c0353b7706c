// Stands in for the Tencent IM SDK 2.x transport helper (qalsdk, not available from Maven Central).
package com.tencent.qalsdk.sdk;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class MsfSdkUtils {
    /** True in the process named after the package (not in its ":suffix" processes). */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
