/*
 * On send, non-empty input is turned into a message by sendEditable, then the field is cleared and
 * the dialog closed; empty input only shows a toast.
 */
package news.onon.a16confide.tencent.input;

import android.view.View;

import news.onon.a16confide.utils.ToastUtils;

class SendClickListener implements View.OnClickListener {



    final InputTextDialog inputDialog;

    SendClickListener(InputTextDialog inputDialog) {

        this.inputDialog = inputDialog;
    }

    @Override
    public void onClick(View v) {
        if(inputDialog.inputEdit.getText().length() > 0) {
            inputDialog.sendEditable(inputDialog.inputEdit.getText());
            // The field is cleared only after sendEditable has read the spans, because clearing
            // first would send nothing.
            inputDialog.inputEdit.setText("");
            inputDialog.dismiss();
        }else{
            ToastUtils.showToast(inputDialog.context, "输入的内容不能为空");
        }
    }
}
