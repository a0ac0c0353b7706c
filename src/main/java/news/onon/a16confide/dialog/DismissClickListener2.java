/*
 * A click listener that dismisses the InputTextDialog it holds. The dialog attaches it to its
 * rl_baseview layout.
 */
package news.onon.a16confide.dialog;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final InputTextDialog dialog;

    DismissClickListener2(InputTextDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
