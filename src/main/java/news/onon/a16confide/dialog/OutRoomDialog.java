/*
 * Untitled dialog for leaving a room, with do and undo buttons that report to one caller-supplied
 * listener.
 */
package news.onon.a16confide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import news.onon.a16confide.R;

/**
 * 退出房间弹窗
 */
public class OutRoomDialog extends Dialog {

    private Context context;
    private View.OnClickListener listener;

    /**
     * Sets the layout only; the buttons get no handlers unless the two-argument constructor runs.
     */
    public OutRoomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.layout_dialog_outroom);
        this.context = context;
    }

    public OutRoomDialog(Context context, View.OnClickListener listener) {
        this(context);
        this.listener = listener;
        setupButtons();
    }

    private void setupButtons() {
        Button undoBtn = (Button) findViewById(R.id.bt_undo);
        Button doBtn = (Button) findViewById(R.id.bt_do);
        // A null listener leaves both buttons inert; no tags are set, so the listener must reach
        // the dialog some other way to dismiss it.
        if (listener != null) {
            //点击按钮
            undoBtn.setOnClickListener(listener);
            doBtn.setOnClickListener(listener);
        }
    }
}
