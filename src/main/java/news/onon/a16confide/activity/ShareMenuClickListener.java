/*
 * Click handler for the share dialog's items. It dismisses the dialog, then uses the view id to
 * call Weibo sharing, WeChat sharing or QQ sharing on the activity.
 */
package news.onon.a16confide.activity;

import android.view.View;

import news.onon.a16confide.R;

class ShareMenuClickListener implements View.OnClickListener
{
    final RecordReceiveActivity activity;


    ShareMenuClickListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The dialog is dismissed first, so a click on an id not listed below just closes it.
        activity.shareDialog.dismiss();
        switch (v.getId())
        {
            case R.id.tv_sina:
                activity.shareToWeibo();
                break;
            case R.id.tv_wechat:
                // The boolean chooses the target: false here for the WeChat item, and true for the
                // friend-circle item below.
                activity.shareToWechat(false);
                break;
            case R.id.tv_friend_circle:
                activity.shareToWechat(true);
                break;
            case R.id.tv_qq:
                activity.shareToQQ();
                break;
        }

    }
}
