/*
 * Click handler for the version update dialog that holds the install path from the version
 * response. The confirm button starts the download, the cancel icon only closes the dialog, and
 * other view ids do nothing.
 */
package news.onon.a16confide.activity;

import android.view.View;

import news.onon.a16confide.R;

class UpdateDialogClickListener implements View.OnClickListener {
    final VersionCheckListener owner;
    final String installPath;

    UpdateDialogClickListener(VersionCheckListener owner, String installPath) {
        this.owner = owner;
        this.installPath = installPath;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes the dialog first, then hands the install path to startApkDownload.
            case R.id.bt_do:
                if (this.owner.activity.updateDialog.isShowing()) {
                    this.owner.activity.updateDialog.dismiss();
                }
                this.owner.activity.startApkDownload(this.installPath);
                break;
            // Dismissing here fires the dialog's dismiss listener, which restores the window and
            // resumes the splash.
            case R.id.iv_cancel:
                if (this.owner.activity.updateDialog.isShowing()) {
                    this.owner.activity.updateDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
