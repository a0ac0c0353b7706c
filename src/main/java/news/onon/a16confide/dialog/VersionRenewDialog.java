/*
 * Shows the version-update dialog with scrollable release notes, a confirm button and a cancel
 * icon, both handled by one listener from the caller. Only the four-argument constructor sets the
 * layout; the two-argument one leaves the dialog without content.
 */
package news.onon.a16confide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;

/**
 * Dialog：版本更新
 */
public class VersionRenewDialog extends Dialog {

    private Context context;
    private View.OnClickListener listener;

    public VersionRenewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public VersionRenewDialog(Context context, String note, int themeResId, View.OnClickListener listener) {
        this(context, themeResId);
        this.listener = listener;
        setContentView(R.layout.layout_dialog_version_renew);
        this.context = context;
        setNote(note);
    }

    /**
     * Besides setting the note, binds both buttons. setContentView must run first, and a null
     * listener leaves the buttons unbound.
     */
    private void setNote(String note) {
        TextView tv_note = (TextView) findViewById(R.id.tv_note);
        tv_note.setText(note);
        // ScrollingMovementMethod lets long notes scroll inside the text view.
        tv_note.setMovementMethod(ScrollingMovementMethod.getInstance());
        Button bt_do = (Button) findViewById(R.id.bt_do);
        ImageView iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        if (this.listener != null) {
            bt_do.setOnClickListener(this.listener);
            iv_cancel.setOnClickListener(this.listener);
        }
    }
}
