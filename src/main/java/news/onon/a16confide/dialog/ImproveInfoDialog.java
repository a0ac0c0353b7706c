/*
 * Shows a titleless dialog from layout_dialog_improve_info whose two buttons share one click
 * listener from the caller. The listener constructor calls the base constructor first, so the
 * views exist before initButtons binds them. With a null listener the buttons get no listener.
 */
package news.onon.a16confide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import news.onon.a16confide.R;

public class ImproveInfoDialog extends Dialog{

	private Context context;
	private View.OnClickListener listener;

	public ImproveInfoDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_dialog_improve_info);
		this.context = context;
	}
	
	public ImproveInfoDialog(Context context, View.OnClickListener listener) {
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
