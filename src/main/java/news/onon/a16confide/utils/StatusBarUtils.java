/*
 * Switches the status bar to dark icons and text across several Android builds.
 * setStatusBarDarkMode tries a MIUI reflection hook, then a Meizu reflection hook, then the
 * standard light-status-bar flag on Android 6.0 and later. It returns which one took effect (1, 2
 * or 3), or 0 if none did or the device predates KitKat. The EMUI helpers parse system/build.prop
 * and cache the reported API level in a static field.
 */
package news.onon.a16confide.utils;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 沉浸式工具类
 */
public class StatusBarUtils {

    /**
     * Zero means no EMUI level has been found yet, so getEmuiApiLevel rereads build.prop on every
     * call until a positive value is cached.
     */
    private static int emuiApiLevel = 0;

    public static int setStatusBarDarkMode(Activity activity, boolean darkMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Vendor hooks are tried first, and a build that accepts one never gets the standard
            // flag.
            if (setMiuiDarkMode(activity.getWindow(), darkMode)) {
                return 1;
            } else if (setMeizuDarkMode(activity.getWindow(), darkMode)) {
                return 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This path does not consult darkMode. It replaces the decor view's visibility
                // flags with the light-status-bar flag, which gives dark icons, plus
                // layout-fullscreen, which lets content draw beneath the bar.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                return 3;
            }
        }
        return 0;
    }

    public static boolean isEmuiSupported() {
        getEmuiApiLevel();
        if (emuiApiLevel > 0) {
            return true;
        }
        return false;
    }

    public static boolean setMiuiDarkMode(Window window, boolean darkMode) {
        if (null != window) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // The flag value comes by reflection from a MIUI-only class. On other builds the
                // lookup throws and the method returns false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkMode) {
                    // The flag is passed as the second argument in both branches; only the first
                    // argument differs, the flag to enable and 0 to disable.
                    extraFlagField.invoke(window,darkModeFlag, darkModeFlag);
                }else {
                    extraFlagField.invoke(window,0, darkModeFlag);
                }
                return true;
            } catch (Exception e) {
            }

        }
        return false;
    }

    public static int getEmuiApiLevel() {
        if (emuiApiLevel > 0) {
            return emuiApiLevel;
        }
        Properties properties = new Properties();
        // build.prop is a plain properties file, so Properties.load can parse it. A missing or
        // unreadable file leaves the properties empty and the level at 0.
        File file = new File(Environment.getRootDirectory(), "build.prop");
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                properties.load(fis);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (properties.containsKey("ro.build.hw_emui_api_level")) {
            String emuiApiLevelStr = properties.getProperty("ro.build.hw_emui_api_level");
            try {
                // A non-numeric value is caught and also leaves the level at 0.
                emuiApiLevel = Integer.parseInt(emuiApiLevelStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return emuiApiLevel;
    }

    /**
     * 修改魅族状态栏字体颜色
     *
     * @param darkMode 状态栏字体是否为黑色
     */
    public static boolean setMeizuDarkMode(Window window, boolean darkMode) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // These LayoutParams fields exist only on Meizu builds. Elsewhere getDeclaredField
                // throws and the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkMode) {
                    value |= bit;
                } else {
                    // Example: with bit 4 and flags 1, dark mode gives 5, and light mode turns 5
                    // back into 1.
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed params take effect only once passed back through setAttributes.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
