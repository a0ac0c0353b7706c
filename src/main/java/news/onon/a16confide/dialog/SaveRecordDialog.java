/*
 * Untitled dialog for saving a recording under a file name. The caller's hint is shown in the name
 * field, and the do button carries both the dialog and the name field as tags, so one shared
 * listener can read the entered name and close the dialog.
 */
package news.onon.a16confide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import news.onon.a16confide.R;

/**
 * 保存录像
 */
public class SaveRecordDialog extends Dialog {

    private Context context;
    private View.OnClickListener listener;
    private String hint;

    /**
     * Sets the layout only; the hint and buttons stay unset unless the three-argument constructor
     * runs.
     */
    public SaveRecordDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.layout_dialog_save_record);
        this.context = context;
    }

    public SaveRecordDialog(Context context, String hint, View.OnClickListener listener) {
        this(context);
        this.listener = listener;
        this.hint = hint;
        setupButtons();
    }

    private void setupButtons() {
        Button undoBtn = (Button) findViewById(R.id.bt_undo);
        Button doBtn = (Button) findViewById(R.id.bt_do);
        EditText textView = (EditText) findViewById(R.id.et_filename);
        // A null hint clears any hint the layout declares.
        textView.setHint(this.hint);
        if (listener != null) {
            //点击按钮
            doBtn.setTag(R.id.tag_first, this);
            // Only the do button gets the name field under tag_second; the undo button carries
            // just the dialog.
            doBtn.setTag(R.id.tag_second, textView);
            undoBtn.setTag(R.id.tag_first, this);
            undoBtn.setOnClickListener(listener);
            doBtn.setOnClickListener(listener);
        }
    }
}
