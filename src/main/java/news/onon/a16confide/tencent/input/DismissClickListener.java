/*
 * Click listener that closes the input dialog; the dialog attaches it to its base view, so a tap
 * there dismisses it.
 */
package news.onon.a16confide.tencent.input;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final InputTextDialog inputDialog;

    DismissClickListener(InputTextDialog inputDialog) {

      this.inputDialog = inputDialog;
    }

    @Override
    public void onClick(View v) {
        inputDialog.dismiss();
    }
}
