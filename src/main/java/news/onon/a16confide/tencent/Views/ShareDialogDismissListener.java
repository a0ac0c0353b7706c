/*
 * Dismiss listener that restores the live activity's chat layout: it shows the input view again,
 * keeps the text typed into the input dialog, and sets the message list's bottom margin back to
 * the saved value.
 */
package news.onon.a16confide.tencent.Views;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
    final LiveSendActivity activity;
     ShareDialogDismissListener(LiveSendActivity liveSendActivity) {
        this.activity = liveSendActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
         activity.inputView.setVisibility(View.VISIBLE);
        activity.inputText = activity.inputDialog.getInputText();

        // The cast needs msgListView to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.msgListView.getLayoutParams();

        layoutParams.bottomMargin = activity.savedBottomMargin;
        activity.msgListView.setLayoutParams(layoutParams);

    }
}
