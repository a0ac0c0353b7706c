/*
 * Shows toasts with custom views. showToast keeps one Toast and its TextView in static fields,
 * built with the first caller's context. Later calls only change the text and show that same toast
 * again, and cancelToast hides it. showStorageWarningToast builds a separate new toast on every
 * call, so cancelToast does not reach it.
 */
package news.onon.a16confide.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import news.onon.a16confide.R;

/**
 * Toast 工具类
 */
public class ToastUtils {

    private static Toast currentToast;
    private static TextView toastTextView;

    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }


    public static void showStorageWarningToast(Context context) {
        TextView textView = new TextView(context);
        textView.setText("您的存储空间已经不足5%，请及时发布或清理您的录音。");
        Drawable iconDrawable = context.getResources().getDrawable(R.mipmap.my_luyin_jinggao);
        iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, iconDrawable, null, null);
        textView.setTextColor(Color.WHITE);
        // Sizes are given in dp and multiplied by screen density. Example: at density 2, width 240
        // becomes 480 px and side padding 22 becomes 44 px.
        float density = context.getResources().getDisplayMetrics().density;
        textView.setCompoundDrawablePadding((int)(18 * density));
        textView.setWidth((int)(240 * density));
        textView.setPadding((int)(22 * density) , (int)(30 * density) , (int)(22 * density) , (int)(30 * density));
        textView.setBackgroundResource(R.drawable.shape_voice_sending);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER , 0 ,0);
        toast.setView(textView);
        toast.show();
    }

    public static void showToast(Context context, String msg) {
        DebugLog.logDebug("con");
        // The static views are built from the context passed on the first call and keep it
        // afterwards; contexts passed later are used only for logging nothing here.
        if (currentToast == null) {
            toastTextView = new TextView(context);
            toastTextView.setText(msg);
            toastTextView.setTextColor(Color.WHITE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding in this toast are raw pixels, not scaled by density.
            params.setMargins(20 , 20 ,20 ,20);
            toastTextView.setLayoutParams(params);
            RelativeLayout toastView = new RelativeLayout(context);
            toastView.setBackground(context.getResources().getDrawable(R.drawable.bg_review_toast));
            toastView.setPadding(20 , 20, 20,20);
            toastView.addView(toastTextView);
            currentToast = new Toast(context);
            currentToast.setDuration(Toast.LENGTH_SHORT);
            currentToast.setGravity(Gravity.CENTER , 0 ,0);
            currentToast.setView(toastView);
            currentToast.show();
        }else {
            toastTextView.setText(msg);
            currentToast.show();
        }
    }
}
