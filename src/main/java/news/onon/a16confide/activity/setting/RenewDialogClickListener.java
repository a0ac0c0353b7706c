package news.onon.a16confide.activity.setting;

import android.view.View;

import news.onon.a16confide.R;

class RenewDialogClickListener implements View.OnClickListener {
    final VersionCheckResponseListener versionCheckListener;
    final String installPath;

    RenewDialogClickListener(VersionCheckResponseListener versionCheckListener, String installPath) {
        this.versionCheckListener = versionCheckListener;
        this.installPath = installPath;
    }
    @Override
    public void onClick(View v) {
        // Both buttons close the dialog only if it is still showing. Closing also fires the
        // dismiss listener that restores window opacity. bt_do then passes installPath to
        // startApkDownload.
        switch (v.getId()) {
            case R.id.bt_do:
                if (versionCheckListener.activity.accountHelper
                        .isShowing()) {
                    versionCheckListener.activity.accountHelper
                            .dismiss();
                }
                versionCheckListener.activity.startApkDownload(installPath);
                break;
            case R.id.iv_cancel:
                if (versionCheckListener.activity.accountHelper
                        .isShowing()) {
                    versionCheckListener.activity.accountHelper
                            .dismiss();
                }
                break;
            default:
                break;
        }
    }
}
