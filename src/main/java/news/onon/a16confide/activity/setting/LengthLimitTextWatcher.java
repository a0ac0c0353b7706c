/*
 * Caps the description field at 15 characters and keeps the counter label in the form "n/15"; for
 * example, 7 characters show "7/15".
 */
package news.onon.a16confide.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;

import news.onon.a16confide.utils.ToastUtils;

class LengthLimitTextWatcher implements TextWatcher {
    final ForeshowActivity_1 activity;

    LengthLimitTextWatcher(ForeshowActivity_1 activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Over the limit, the text is cut to its first 15 characters and the cursor moves to the
        // end. setText fires this watcher again, which then lands in the else branch with length
        // 15. Pasting 20 characters therefore leaves 15.
        if (activity.descEdit.getText().length() > 15) {
            ToastUtils.showToast(activity.context, "最多输入15个字符");
            activity.descEdit.setText(s.subSequence(0, 15));
            activity.descEdit.setSelection(15);
            activity.countView.setText("15/15");

        } else {
            activity.countView.setText(s.length() + "/15");
        }

    }
}
