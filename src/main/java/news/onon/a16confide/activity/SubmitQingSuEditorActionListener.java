/*
 * Editor action handler that reports Enter key events as handled and leaves every other action to
 * default handling, including IME actions that arrive with a null event.
 */
package news.onon.a16confide.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SubmitQingSuEditorActionListener implements TextView.OnEditorActionListener {
    final SubmitQingSuActivit activity;

    SubmitQingSuEditorActionListener(SubmitQingSuActivit activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
