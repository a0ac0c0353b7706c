/*
 * Bottom popup offering three photo actions: take a photo, pick from the album, or cancel. All
 * three buttons report to one caller listener, which tells them apart by view id. Constructing the
 * popup dims the host activity window, and PhotoPopupDismissListener restores it on close. The
 * context must be an Activity.
 */
package news.onon.a16confide.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import news.onon.a16confide.R;

/**
 * 选择上传照片弹窗
 */
public class PhotoPopup extends PopupWindow {

    /**
     * Package-private field; its touch listener is the PopupOutsideTouchListener set at the end of
     * the constructor.
     */
    View contentView;
    private Button takePhotoButton;
    private Button pickPhotoButton;
    private Button cancelButton;
    private final Context context;

    @SuppressLint("InflateParams")
    public PhotoPopup(Context context, View.OnClickListener listener) {
        super(context);
        this.context = context;
        //加载弹窗布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_dialog_pic, null);
        takePhotoButton = (Button) contentView.findViewById(R.id.takePhotoBtn);
        pickPhotoButton = (Button) contentView.findViewById(R.id.pickPhotoBtn);
        cancelButton = (Button) contentView.findViewById(R.id.cancelBtn);
        //绑定取消按钮
        cancelButton.setOnClickListener(listener);
        //绑定从相册选取按钮
        pickPhotoButton.setOnClickListener(listener);
        //绑定拍照按钮
        takePhotoButton.setOnClickListener(listener);

        // Dimming happens at construction, before the popup is shown.
        setWindowAlpha(0.5f);
        setOnDismissListener(new PhotoPopupDismissListener(this));
        //设置弹窗布局界面
        this.setContentView(contentView);
        //设置弹窗宽度
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置弹窗高度
        this.setHeight(LayoutParams.WRAP_CONTENT);
        //设置弹窗可获取焦点
        this.setFocusable(true);
        //设置弹窗动画
        this.setAnimationStyle(R.style.PopupAnimation);

        // 设置背景颜色变暗
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 布局添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new PopupOutsideTouchListener(this));

    }

    //用于设置弹窗背景的透明度
    public void setWindowAlpha(float alpha) {
        // Casts the context to Activity, so any other context type throws here.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow()
                .setAttributes(lp);
    }

}
