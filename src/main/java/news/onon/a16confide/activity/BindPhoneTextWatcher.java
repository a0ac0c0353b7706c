/*
 * Keeps BindPhoneActivity's commit button enabled only while the watched field holds at least one
 * character. The check runs after every edit, and the other two hooks do nothing.
 */
package news.onon.a16confide.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the number field: commit is enabled only while it has text.
 */
class BindPhoneTextWatcher implements TextWatcher {

    final BindPhoneActivity activity;

    BindPhoneTextWatcher(BindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the length from the Editable passed in, so an empty field (length 0) disables the
        // button at once.
        activity.commitButton.setEnabled(s.length() > 0);
    }
}
