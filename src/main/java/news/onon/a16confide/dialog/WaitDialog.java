/*
 * Loading dialog showing a spinning image. The layout is set in onCreate, which runs on the first
 * show, and every show restarts the animation on the progress image.
 */
package news.onon.a16confide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import news.onon.a16confide.R;

/**
 * 等待加载动画窗口
 */
public class WaitDialog extends Dialog {

    private Context context;

    /**
     * Uses the waitdialog style by default.
     */
    public WaitDialog(Context context) {
        this(context, R.style.waitdialog);
    }

    public WaitDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void setupView() {
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.progressdialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, so the progress view exists only after this
        // line.
        super.show();
        ImageView progressBar = (ImageView) findViewById(R.id.pb_progress);
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_wait);
        //使用ImageView显示动画
        LinearInterpolator lin = new LinearInterpolator();
        loadAnimation.setInterpolator(lin);
        progressBar.startAnimation(loadAnimation);
    }
}
