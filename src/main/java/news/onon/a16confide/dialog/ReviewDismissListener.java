package news.onon.a16confide.dialog;

import android.view.View;

/**
 * Click listener that dismisses its owning ReviewDialog on any click.
 */
class ReviewDismissListener implements View.OnClickListener {

    ReviewDismissListener(ReviewDialog dialog) {
        this.owner = dialog;
    }

    final ReviewDialog owner;

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
