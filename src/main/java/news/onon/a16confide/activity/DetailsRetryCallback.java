/*
 * When the dialog is confirmed, asks the details presenter to delete a comment. It passes on,
 * unchanged, the four ints captured when the callback was built.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.dialog.ConfirmCallback;

class DetailsRetryCallback implements ConfirmCallback {
    final CryWallDetailsActivity activity;
    final int centerX;
    final int centerY;
    final int width;
    final int height;

    DetailsRetryCallback(CryWallDetailsActivity parent, int i, int i2, int i3, int i4) {
        this.activity = parent;
        this.centerX = i;
        this.centerY = i2;
        this.width = i3;
        this.height = i4;
    }

    @Override
    public void onConfirm() {
        this.activity.presenter.deleteComment(this.centerX, this.centerY, this.width, this.height);
    }
}
