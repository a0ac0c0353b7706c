/*
 * Closes the WeChat entry activity when its background view is tapped, letting the user leave the
 * waiting screen.
 */
package news.onon.a16confide.wxapi;

import android.view.View;

class WeixinFinishClickListener implements View.OnClickListener {

    final WXEntryActivity activity;

    WeixinFinishClickListener(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
