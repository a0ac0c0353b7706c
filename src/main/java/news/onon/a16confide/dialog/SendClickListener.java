package news.onon.a16confide.dialog;

import android.view.View;

import news.onon.a16confide.utils.ToastUtils;

/**
 * Send button handler for InputTextDialog2 that passes non-empty input on, then clears the field
 * and closes the dialog.
 */
class SendClickListener implements View.OnClickListener {

    SendClickListener(InputTextDialog2 dialog) {
        this.owner = dialog;
    }

    final InputTextDialog2 owner;

    @Override
    public void onClick(View view) {
        // Empty input shows a toast and returns, leaving the dialog open and nothing sent.
        if (owner.inputEdit.getText().length() <= 0) {
            ToastUtils.showToast(owner.context, "输入的内容不能为空");
            return;
        }

        // The text goes out before the field is cleared, since clearing first would send nothing.
        owner.notifySend(owner.inputEdit.getText());
        owner.inputEdit.setText("");
        owner.dismiss();

    }
}
