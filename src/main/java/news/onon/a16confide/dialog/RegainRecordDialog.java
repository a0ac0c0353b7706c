/*
 * Untitled two-button dialog whose buttons report to one caller listener, each tagged with the
 * dialog so the listener can close it.
 */
package news.onon.a16confide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import news.onon.a16confide.R;

public class RegainRecordDialog extends Dialog {

    private Context context;
    private View.OnClickListener listener;

    /**
     * Sets the layout only; with this constructor alone the buttons have no handlers.
     */
    public RegainRecordDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.layout_dialog_regain_record);
        this.context = context;
    }

    public RegainRecordDialog(Context context, View.OnClickListener listener) {
        this(context);
        this.listener = listener;
        setupButtons();
    }

    private void setupButtons() {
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
