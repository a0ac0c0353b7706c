/*
 * Shows a titleless dialog from layout_dialog_sign_out whose cancel and confirm buttons share one
 * listener from the caller, which must tell them apart by view id. The listener constructor calls
 * the base constructor first, so the layout is set before initButtons runs.
 */
package news.onon.a16confide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import news.onon.a16confide.R;

public class SignOutDialog extends Dialog{

	private Context context;
	private View.OnClickListener listener;

	public SignOutDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_dialog_sign_out);
		this.context = context;
	}
	
	public SignOutDialog(Context context, View.OnClickListener listener) {
		this(context);
		this.listener = listener;
		initButtons();
	}

	private void initButtons() {
		Button bt_undo = (Button) findViewById(R.id.bt_undo);
		Button bt_do = (Button) findViewById(R.id.bt_do);
		if (this.listener != null) {
			bt_undo.setOnClickListener(this.listener);
			bt_do.setOnClickListener(this.listener);
		}
	}
}
