/*
 * Caps the nickname field in SettingNicknameActivity at 8 characters. After each edit that goes
 * over the limit, it truncates the text and shows a toast.
 */
package news.onon.a16confide.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;

import news.onon.a16confide.utils.ToastUtils;

class NicknameLengthWatcher implements TextWatcher {

    final SettingNicknameActivity activity;

    NicknameLengthWatcher(SettingNicknameActivity settingNicknameActivity) {
        this.activity = settingNicknameActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: pasting 10 characters keeps the first 8, puts the cursor after them and shows
        // the limit toast. setText fires this watcher again, but at length 8 the check fails, so
        // it does not loop.
        if (activity.nicknameInput.getText().length() > 8) {
            activity.nicknameInput.setText(s.subSequence(0, 8));
            activity.nicknameInput.setSelection(8);
            ToastUtils.showToast(activity.context, "最长8个字符");
        }
    }
}
