/*
 * Keeps the signature text in SettingSignActivity at 200 characters or fewer. It updates the
 * "n/200" counter and copies the text into the activity's sign field.
 */
package news.onon.a16confide.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;

import news.onon.a16confide.utils.DebugLog;

class SignTextWatcher implements TextWatcher {

    final SettingSignActivity activity;

    SignTextWatcher(SettingSignActivity settingSignActivity) {
        this.activity = settingSignActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        DebugLog.logDebug("s===" + s.length());
        // Example: 150 characters shows 150/200 and stores the text as sign.
        if (s.length() <= 200) {
            activity.signIndicator.setText(s.length() + "/200");
            activity.sign = s.toString();
        } else {
            // Example: 230 characters are cut to the first 200 and the cursor goes to the end.
            // When this watcher is on signInput, setText runs it again with 200 characters, and
            // the first branch then stores the clipped text as sign.
            activity.signInput.setText(s.subSequence(0, 200));
            activity.signInput.setSelection(200);
            activity.signIndicator.setText("200/200");
        }
    }
}
