/*
 * When the text-input dialog closes, copies its text into the activity's inputText and input
 * field, then restores the message list's bottom margin from savedBottomMargin.
 */
package news.onon.a16confide.tencent.Views;

import android.content.DialogInterface;

import news.onon.a16confide.tencent.input.InputTextDialog;

class InfoDismissListener implements DialogInterface.OnDismissListener
{
	final LiveReceiveActivity activity;
	final InputTextDialog picker;

	InfoDismissListener(LiveReceiveActivity activity, InputTextDialog picker)
	{
		this.activity = activity;
		this.picker = picker;
	}

	@Override
	public void onDismiss(DialogInterface paramDialogInterface)
	{
		activity.inputText = picker.getInputText();
		activity.inputEditText.setText(activity.inputText);
		// The cast assumes the message list's parent is a RelativeLayout. Any other layout type
		// would throw ClassCastException.
		android.widget.RelativeLayout.LayoutParams localLayoutParams = (android.widget.RelativeLayout.LayoutParams)activity.messageListView.getLayoutParams();
		localLayoutParams.bottomMargin = activity.savedBottomMargin;
		activity.messageListView.setLayoutParams(localLayoutParams);
	}
}
