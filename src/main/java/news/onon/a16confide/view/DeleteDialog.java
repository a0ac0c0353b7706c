package news.onon.a16confide.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import news.onon.a16confide.R;

/**消息的dialog
 * 进行删除或取消
 */

public class DeleteDialog extends Dialog implements View.OnClickListener {
  private Context context;
  private OnDeleteListener listener;

  /**
   * The buttons are bound in onCreate after setContentView, since findViewById finds nothing
   * before the content is set.
   */
  public DeleteDialog(Context context) {
    super(context, R.style.DialogStyle);
    this.context = context;
  }

  private void bindButtons() {
    TextView delete = (TextView) findViewById(R.id.dialog_delete);
    TextView cancel = (TextView) findViewById(R.id.dialog_cancal);

    delete.setOnClickListener(this);
    cancel.setOnClickListener(this);

  }

  public void setOnDeleteListener(OnDeleteListener listener) {
    this.listener = listener;
  }

  //点击事件
  @Override
  public void onClick(View view) {
    // Both buttons dismiss first; only delete then calls the listener, which must be set before
    // that tap.
    dismiss();
    switch (view.getId()) {
      case R.id.dialog_delete:
        listener.onDelete();

    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.item_system_dialog);

    // Wrap-content size, centred, on a transparent window background so only the layout's own
    // shape shows.
    Window win = this.getWindow();
    WindowManager.LayoutParams lp = win.getAttributes();
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.gravity = Gravity.CENTER;
    win.setBackgroundDrawableResource(android.R.color.transparent);
    win.setAttributes(lp);

    bindButtons();
  }
}
