package news.onon.a16confide.view;

import android.view.View;

/**
 * Gaining focus on the chat input switches InputView to TEXT mode; losing it changes nothing.
 */
class InputFocusListener2 implements View.OnFocusChangeListener {
    final InputView inputView;

    InputFocusListener2(InputView view) {
        inputView = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            inputView.setViewStyle(InputView.ViewStype.TEXT);
        }
    }
}
