package news.onon.a16confide.view;

import android.view.View;

/**
 * 防止重复点击：一秒内只响应第一次点击，之后的点击被丢弃。
 */
public abstract class SafeClickListener2 implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
}
