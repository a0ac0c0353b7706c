package news.onon.a16confide.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the name and certificate fields: commit is enabled only while both have text.
 */
class AuthTextWatcher implements TextWatcher {

    final AuthActivity activity;

    AuthTextWatcher(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.commitButton.setEnabled(activity.nameEdit.getText().toString().length() > 0
                && activity.idEdit.getText().toString().length() > 0);
    }
}
