/*
 * Watches the field paired with the username and switches the login button's background. It uses
 * the enabled selector only when both fields are filled, and otherwise the disabled image. Only
 * the background changes, not the button's enabled state.
 */
package news.onon.a16confide.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import news.onon.a16confide.R;

class LoginSecondFieldWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginSecondFieldWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The username is trimmed but this field is not, so spaces alone count as filled here yet
        // not in the username.
        if ((!TextUtils.isEmpty(this.activity.usernameInput.getText().toString().trim())) && (!TextUtils.isEmpty(editable))) {
            this.activity.loginButton.setBackgroundResource(R.drawable.selector_login_bt);
            return;
        } else

            this.activity.loginButton.setBackgroundResource(R.drawable.ic_dis_click);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {

    }
}
