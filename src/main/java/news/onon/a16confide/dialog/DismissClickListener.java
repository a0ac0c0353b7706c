package news.onon.a16confide.dialog;

import android.view.View;

/**
 * Click listener that dismisses its owning InputTextDialog2 on any click.
 */
class DismissClickListener implements View.OnClickListener {

    DismissClickListener(InputTextDialog2 dialog) {
        this.owner = dialog;
    }

    final InputTextDialog2 owner;

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
