/*
 * Handles the buttons of the dialog shown by the share flow when WeChat is missing. Both buttons
 * dismiss the dialog and close the activity. Confirm first opens the WeChat installer download in
 * a browser.
 */
package news.onon.a16confide.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import news.onon.a16confide.R;
import news.onon.a16confide.dialog.ConfirmDialog;

class WeixinDownloadPromptListener implements View.OnClickListener {

    final WXEntryActivity activity;


    WeixinDownloadPromptListener(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button must carry its ConfirmDialog under R.id.tag_first. Any other view id falls
        // through with no action.
        ConfirmDialog confirmDialog = (ConfirmDialog) v.getTag(R.id.tag_first);
        switch (v.getId()) {
            case R.id.bt_undo:
                confirmDialog.dismiss();
                activity.finish();
                break;
            case R.id.bt_do:
                Uri uri = Uri.parse("https://dldir1.qq.com/weixin/android/weixin653android980.apk");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                confirmDialog.dismiss();
                activity.finish();
                break;
        }
    }
}
