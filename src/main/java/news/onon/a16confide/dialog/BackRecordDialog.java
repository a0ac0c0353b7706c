/*
 * Shows a titleless dialog from layout_dialog_back_record with an optional title and two buttons
 * that share one click listener from the caller. The one-argument constructor sets the window
 * feature and the content view. The other constructors call it first, so the views exist before
 * initButtons looks them up.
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
 * Dialog：返回录音
 */
public class BackRecordDialog extends Dialog {

    private String title;
    private Context context;
    private View.OnClickListener listener;

    public BackRecordDialog(Context context) {
        super(context);
        // This must come before setContentView, because Android rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_back_record);
        this.context = context;
    }

    public BackRecordDialog(Context context, View.OnClickListener listener) {
        this(context);
        this.listener = listener;
        initButtons();
    }

    public BackRecordDialog(Context context, String title,View.OnClickListener listener) {
        this(context);
        this.title = title;
        this.listener = listener;
        initButtons();
    }

    private void initButtons() {
        // When the title is null, the title text from the layout stays as it is.
        if (title != null) {
            TextView tv_dialog_title = (TextView) findViewById(R.id.tv_titile);
            tv_dialog_title.setText(title);
        }
        Button bt_undo = (Button) findViewById(R.id.bt_undo);
        Button bt_do = (Button) findViewById(R.id.bt_do);
        if (this.listener != null) {
            // Each button carries this dialog under tag_first, so the shared listener can reach
            // the owning dialog from the clicked view.
            bt_do.setTag(R.id.tag_first,this);
            bt_undo.setTag(R.id.tag_first,this);
            bt_undo.setOnClickListener(this.listener);
            bt_do.setOnClickListener(this.listener);
        }
    }
}
