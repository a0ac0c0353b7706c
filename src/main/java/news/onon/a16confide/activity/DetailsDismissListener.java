/*
 * When the input dialog closes, its text is copied into the activity's inputText and the inline
 * edit field, and the inline input row and its divider are shown again. A draft typed in the
 * dialog therefore carries over to the inline box.
 */
package news.onon.a16confide.activity;

import android.content.DialogInterface;
import android.view.View;

class DetailsDismissListener implements DialogInterface.OnDismissListener {
    final QingsuDetailsActivity activity;

    DetailsDismissListener(QingsuDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.inputText = activity.inputDialog.getInputText();
        activity.inputEdit.setText(activity.inputText);
        activity.inputLayout.setVisibility(View.VISIBLE);
        activity.inputLine.setVisibility(View.VISIBLE);
    }
}
