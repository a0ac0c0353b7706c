package news.onon.a16confide.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * With text in the field the send button replaces the add icon; an empty field brings the add
 * icon back.
 */
class InputTextWatcher implements TextWatcher {
    final InputView inputView;

    InputTextWatcher(InputView view) {
        inputView = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            inputView.sendButton.setVisibility(View.VISIBLE);
            inputView.addIcon.setVisibility(View.GONE);
        } else {
            inputView.sendButton.setVisibility(View.GONE);
            inputView.addIcon.setVisibility(View.VISIBLE);
        }
    }
}
