/*
 * When the input dialog is dismissed, copies its text into the activity's inputText field and
 * inline edit box and shows the inline input area again.
 */
package news.onon.a16confide.activity;

import android.content.DialogInterface;
import android.view.View;

import news.onon.a16confide.dialog.InputTextDialog;

class TextUpdateDismissListener implements DialogInterface.OnDismissListener
{
    final RecordReceiveActivity activity;
    final InputTextDialog labelProvider;


    TextUpdateDismissListener(RecordReceiveActivity activity, InputTextDialog dialog)
    {
        this.activity = activity;
        labelProvider = dialog;
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        // This runs on every dismissal, including cancel, so whatever text the dialog holds at
        // that moment replaces the inline text.
        activity.inputText = labelProvider.getInputText();
        activity.inputEdit.setText(activity.inputText);
        activity.inputArea.setVisibility(View.VISIBLE);
    }

}
