/*
 * Layout listener on the login screen that estimates the soft keyboard's height on each layout
 * pass and stores it in preferences under keyboard_height.
 */
package news.onon.a16confide.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

class LoginKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoginActivity activity;

    LoginKeyboardListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect visibleFrame = new Rect();
        this.activity.rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int rootHeight = this.activity.rootView.getRootView().getHeight();
        // Without a tint manager the status bar counts as 0, so the measured difference grows by
        // the bar's height.
        int barHeight = this.activity.tintManager != null ? this.activity.tintManager.getConfig().getStatusBarHeight() : 0;
        // For example, 1920 minus a visible bottom of 1080 minus a 72-pixel bar gives 768 while
        // the keyboard is up, and about 0 or less when it is hidden.
        int heightDifference = rootHeight - visibleFrame.bottom - barHeight;
        DebugLog.logDebug("heightDifference===--" + heightDifference);
        // Remember the soft keyboard height the first time it is measured
        if ((heightDifference > 0) && (SharedPrefs.getInt2(this.activity.context, "keyboard_height") <= 0)) {
            SharedPrefs.putInt2(this.activity.context, "keyboard_height", heightDifference);
        }
    }
}
