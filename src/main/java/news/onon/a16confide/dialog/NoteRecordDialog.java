/*
 * Untitled informational dialog with one button that closes it.
 */
package news.onon.a16confide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;

import news.onon.a16confide.R;

public class NoteRecordDialog extends Dialog {

    public NoteRecordDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.layout_dialog_note_record);
        setupViews();
    }

    private void setupViews() {
        // The layout's bt_undo is the only button wired; it only dismisses.
        Button button = (Button) findViewById(R.id.bt_undo);
        button.setOnClickListener(new NoteRecordDismissListener(this));
    }
}
