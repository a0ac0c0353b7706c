/*
 * Untitled confirm dialog with a text title and two buttons. The caller's listener handles both
 * buttons, and each button is tagged with the dialog so that one listener can close whichever
 * dialog sent the click.
 */
package news.onon.a16confide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import news.onon.a16confide.R;

/**
 * 带标题和两个按钮的确认对话框
 */
public class ConfirmDialog extends Dialog {

    private Context context;
    private View.OnClickListener listener;
    private String hint;

    /**
     * Sets the layout only; the title and buttons stay as the layout defines them until the
     * three-argument constructor runs setupViews.
     */
    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.layout_dialog_app_uninstall);
        this.context = context;
    }

    public ConfirmDialog(Context context, String hint, View.OnClickListener listener) {
        this(context);
        this.hint = hint;
        this.listener = listener;
        setupViews();
    }

    private void setupViews() {
        //设置标题
        if (this.hint != null) {
            ((TextView) findViewById(R.id.tv_titile)).setText(this.hint);
        }
        Button undoBtn = (Button) findViewById(R.id.bt_undo);
        Button doBtn = (Button) findViewById(R.id.bt_do);
        if (listener != null) {
            //点击按钮
            doBtn.setTag(R.id.tag_first, this);
            undoBtn.setTag(R.id.tag_first, this);
            undoBtn.setOnClickListener(listener);
            doBtn.setOnClickListener(listener);
        }
    }
}
