/*
 * Caps the input at 20 characters. After each change, longer text is cut to its first 20
 * characters, a toast is shown and the cursor moves to the end.
 */
package news.onon.a16confide.tencent.input;

import android.text.Editable;
import android.text.TextWatcher;

import news.onon.a16confide.utils.ToastUtils;

class InputLengthWatcher implements TextWatcher {



    final InputTextDialog inputDialog;

    InputLengthWatcher(InputTextDialog inputDialog) {
        this.inputDialog = inputDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 20) {
            ToastUtils.showToast(inputDialog.context, "最多可以发送20个字符");
            // setText runs this watcher again, but the new length is 20, so the branch is not
            // entered a second time.
            inputDialog.inputEdit.setText(s.subSequence(0, 20));
            inputDialog.inputEdit.setSelection(20);
        }

    }
}
