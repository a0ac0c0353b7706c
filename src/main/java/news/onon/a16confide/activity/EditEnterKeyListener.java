/*
 * Editor-action listener for a text field on the edit screen. The null check comes first because
 * soft-keyboard action buttons can deliver a null KeyEvent, and those calls return false.
 */
package news.onon.a16confide.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class EditEnterKeyListener implements TextView.OnEditorActionListener {
    final CryWallEditActivity activity;

    EditEnterKeyListener(CryWallEditActivity parent) {
        this.activity = parent;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consuming Enter makes it do nothing, and other actions
        // pass through.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return false;
    }
}
