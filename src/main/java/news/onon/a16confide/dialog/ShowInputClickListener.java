package news.onon.a16confide.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import news.onon.a16confide.utils.DebugLog;

/**
 * Switches InputTextDialog2 from the emotion panel back to keyboard input: cancels any pending
 * hide timer, focuses the input field, forces the soft keyboard up and hides the emotion pager.
 */
class ShowInputClickListener implements View.OnClickListener {

    ShowInputClickListener(InputTextDialog2 owner) {
        this.owner = owner;
    }

    final InputTextDialog2 owner;

    @Override
    public void onClick(View view) {
        // The timer is null until one has been created, hence the check.
        if (owner.hideTimer != null) {
            owner.hideTimer.cancel();
        }
        // Both focus flags are set before requestFocus, because a field that is not focusable
        // cannot take focus.
        owner.inputEdit.setFocusable(true);
        owner.inputEdit.setFocusableInTouchMode(true);
        owner.inputEdit.requestFocus();
        owner.inputEdit.findFocus();
        InputMethodManager imm = (InputMethodManager) owner.inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested for the clicked view, not the input field; SHOW_FORCED keeps
        // it up until hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        DebugLog.logDebug("show==eetrue");
        // INVISIBLE keeps the pager's space in the layout, unlike GONE.
        owner.emotionPager.setVisibility(View.INVISIBLE);
    }
}
