/*
 * Wraps Log.d behind static switches. While enabled is false, none of the three methods logs
 * anything.
 */
package news.onon.a16confide.utils;

import android.util.Log;

public class DebugLog {

    private static  boolean enabled = false;
    /**
     * debugEnabled takes enabled's value once, at class initialization; after that the two fields
     * are separate.
     */
    private static boolean debugEnabled = enabled;


    public static void logDebug(String message) {
        if (enabled) {
            Log.d("dami", message);
        }
    }

    public static void logDebugWithTag(String tag ,String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void logVerbose(String message) {
        if (debugEnabled) {
            Log.d("zxx", message);
        }
    }
}
