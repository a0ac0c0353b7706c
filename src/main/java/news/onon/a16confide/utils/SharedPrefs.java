/*
 * Static helpers that read and write one private preferences file, reopening it through the given
 * Context on each call. Getters fall back to an empty string, false or 0 when a key is missing.
 * Every write uses commit, which writes synchronously before returning. The unsuffixed getters
 * only delegate to the "2" variants, and put picks a typed writer from the value's runtime class.
 */
package news.onon.a16confide.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地SharedPrefs工具类
 */
public class SharedPrefs {

    /**
     * 获取String类型的值，默认为空字符串
     */
    public static String getString2(Context context, String key) {
        // Every helper uses this one private preferences file, so all keys share a single
        // namespace.
        SharedPreferences app = context.getSharedPreferences("news.onon.a16confide", Context.MODE_PRIVATE);
        return app.getString(key, "");
    }

    /**
     * 清除所有数据
     */
    public static void clearAll(Context context) {
        SharedPreferences app = context.getSharedPreferences("news.onon.a16confide", Context.MODE_PRIVATE);
        // Removes every key in the file, including those written through any other helper here,
        // before returning.
        app.edit().clear().commit();
    }

    public static void putInt2(Context context, String key, int value) {
        SharedPreferences app = context.getSharedPreferences("news.onon.a16confide", Context.MODE_PRIVATE);
        // commit blocks the calling thread until the write finishes; its boolean result is
        // ignored.
        app.edit().putInt(key, value).commit();

    }

    public static void putBoolean2(Context context, String key, Boolean value) {
        SharedPreferences app = context.getSharedPreferences("news.onon.a16confide", Context.MODE_PRIVATE);
        // The Boolean is unboxed, so a null value throws NullPointerException.
        app.edit().putBoolean(key, value).commit();
    }

    public static void putString2(Context context, String key, String value) {
        SharedPreferences app = context.getSharedPreferences("news.onon.a16confide", Context.MODE_PRIVATE);
        app.edit().putString(key, value).commit();
    }

    public static Boolean getBoolean2(Context context, String key) {
        SharedPreferences app = context.getSharedPreferences("news.onon.a16confide", Context.MODE_PRIVATE);
        return app.getBoolean(key, false);

    }

    public static int getInt2(Context context, String key) {
        SharedPreferences app = context.getSharedPreferences("news.onon.a16confide", Context.MODE_PRIVATE);
        return app.getInt(key, 0);
    }

    public static String getString(Context context, String key) {
        return getString2(context, key);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean2(context, key);
    }

    public static int getInt(Context context, String key) {
        return getInt2(context, key);
    }

    /**
     * 按值的类型保存（Boolean、Integer，其余按字符串）
     */
    public static void put(Context context, String key, Object value) {
        // Example: a Long 3L is neither Boolean nor Integer, so it is stored as the string "3"; a
        // null value is stored as the string "null".
        if (value instanceof Boolean) {
            putBoolean2(context, key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt2(context, key, (Integer) value);
        } else {
            putString2(context, key, String.valueOf(value));
        }
    }

    /**
     * 获取共用的SharedPreferences对象
     */
    public static SharedPreferences getSharePreferencesObject(Context context) {
        // Returns the same file the helpers use, so edits made through this object are visible to
        // them.
        return context.getSharedPreferences("news.onon.a16confide", Context.MODE_PRIVATE);
    }

}
