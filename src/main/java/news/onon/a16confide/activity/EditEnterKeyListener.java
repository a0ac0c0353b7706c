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
        // Key code 66 is KEYCODE_ENTER. Consuming it makes Enter do nothing, and other actions
        // pass through.
        if (event != null && event.getKeyCode() == 66) {
            return true;
        }
        return false;
    }
}
