/*
 * Handles the buttons of the dialog shown when the Weibo app is missing. Cancel dismisses the
 * dialog and closes the activity. Confirm first opens the app's download page in a browser, then
 * does the same.
 */
package news.onon.a16confide.weibo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import news.onon.a16confide.R;
import news.onon.a16confide.dialog.ConfirmDialog;

class WeiboDownloadClickListener implements View.OnClickListener {

    final WeiboEntryActivity activity;


    WeiboDownloadClickListener(WeiboEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked button is expected to carry its ConfirmDialog under R.id.tag_first. A view
        // with any other id falls through the switch and nothing happens.
        ConfirmDialog confirmDialog = (ConfirmDialog) v.getTag(R.id.tag_first);
        switch (v.getId()) {
            case R.id.bt_undo:
                confirmDialog.dismiss();
                activity.finish();
                break;
            case R.id.bt_do:
                Uri uri = Uri.parse("https://app.sina.cn/appdetail.php?appID=84560");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                confirmDialog.dismiss();
                activity.finish();
                break;
        }
    }
}
