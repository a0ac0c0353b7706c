/*
 * Dialog whose layout holds a do and an undo button that both report to one caller-supplied
 * listener.
 */
package news.onon.a16confide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import news.onon.a16confide.R;

/**
 * 主播招募
 */
public class ChoiceDialog extends Dialog {

    private Context context;
    private View.OnClickListener listener;

    /**
     * Applies the theme only; it sets no content view, so a dialog built this way shows no layout.
     */
    public ChoiceDialog(Context context, int theme) {
        super(context, theme);
    }

    public ChoiceDialog(Context context, int theme, View.OnClickListener listener) {
        this(context, theme);
        this.listener = listener;
        setContentView(R.layout.activity_liverecruit);
        this.context = context;
        setupButtons();
    }

    /**
     * Both buttons share one listener, which must tell them apart by view id.
     */
    private void setupButtons() {
        Button doBtn = (Button) findViewById(R.id.bt_do);
        Button undoBtn = (Button) findViewById(R.id.bt_undo);
        // With a null listener the buttons are left without click handling, and unlike
        // ConfirmDialog they carry no tag pointing back to this dialog.
        if (listener != null) {
            //点击按钮
            doBtn.setOnClickListener(listener);
            undoBtn.setOnClickListener(listener);
        }
    }
}
