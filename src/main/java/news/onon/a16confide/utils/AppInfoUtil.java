/*
 * Reads the installed package's versionName from PackageManager and returns an empty string when
 * the name is null or the lookup throws, so callers never get null.
 */
package news.onon.a16confide.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class AppInfoUtil {

    /**
     * 当前安装包的 versionName，取不到时为空字符串
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.logDebug("versionName not found: " + e);
            return "";
        }
    }
}
