/*
 * A full-width popup offering QQ, WeChat, Sina and friend-circle share targets plus cancel, all
 * routed to one listener from the caller. Building it dims the host window to half alpha.
 * SharePopupDismissListener restores full alpha on dismiss, and SharePopupTouchListener dismisses
 * the popup on taps above the pop_layout area.
 */
package news.onon.a16confide.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import news.onon.a16confide.R;

public class SharePopup extends PopupWindow {

    private final Context context;
    View contentView;
    private Button cancelButton;

    @SuppressLint("InflateParams")
    public SharePopup(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        // setBackgroundAlpha casts this context to Activity, so it must be an Activity.
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_dialog_share, null);
        cancelButton = (Button) contentView.findViewById(R.id.cancelBtn);
        contentView.findViewById(R.id.tv_qq).setOnClickListener(itemsOnClick);
        contentView.findViewById(R.id.tv_wechat).setOnClickListener(itemsOnClick);
        contentView.findViewById(R.id.tv_sina).setOnClickListener(itemsOnClick);
        contentView.findViewById(R.id.tv_friend_circle).setOnClickListener(itemsOnClick);
        cancelButton.setOnClickListener(itemsOnClick);

        // The dim is applied when the popup is built, not when it is shown.
        setBackgroundAlpha(0.5f);
        setOnDismissListener(new SharePopupDismissListener(this));
        setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // SharePopupTouchListener consumes every touch on the content view.
        contentView.setOnTouchListener(new SharePopupTouchListener(this));
    }

    // 添加数字透明度

    public void setBackgroundAlpha(float f) {

        // Sets the host window's alpha: 0.5 halves it and 1 restores it. FLAG_DIM_BEHIND is added
        // each time and is not cleared here.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = f;
        ((Activity) context).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }

}
