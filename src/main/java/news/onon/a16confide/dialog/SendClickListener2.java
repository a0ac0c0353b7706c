/*
 * Sends the input text when it is not empty, then clears the field and closes the dialog. Empty
 * input only shows a toast and keeps the dialog open.
 */
package news.onon.a16confide.dialog;

import android.view.View;

import news.onon.a16confide.utils.ToastUtils;

class SendClickListener2 implements View.OnClickListener {

    final InputTextDialog dialog;

    SendClickListener2(InputTextDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.inputEdit.getText().length()>0){
            dialog.sendText(dialog.inputEdit.getText());
            dialog.inputEdit.setText("");
            dialog.dismiss();
        }else{
            ToastUtils.showToast(dialog.context,"输入的内容不能为空");
        }
    }
}
