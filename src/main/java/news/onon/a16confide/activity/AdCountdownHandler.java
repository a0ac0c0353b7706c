/*
 * Shows a six-second countdown on the ad screen and then opens MainActivity. Each message handled
 * lowers remaining by one and either updates the skip button or ends the ad. Starting at 6,
 * messages show 5s through 1s, and the sixth message opens MainActivity and finishes the ad
 * activity.
 */
package news.onon.a16confide.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class AdCountdownHandler extends Handler {
    AdCountdownHandler(AdActivity activity) {
        this.activity = activity;
    }
    
    final AdActivity activity;

    int remaining = 6;

    @Override
    public void handleMessage(Message msg) {
	 remaining--;

	 if (remaining == 0) {
	     Intent intent = new Intent(activity, MainActivity.class);
	     activity.startActivity(intent);
	     activity.finish();
	 } else {
	     // 倒计时显示
	     activity.backButton.setText(remaining + "s跳过");
	     // The next tick is posted through the activity's handler one second later, so the
	     // countdown continues only while this re-posting goes on.
	     activity.handler.sendEmptyMessageDelayed(0, 1000);
	 }
    };
}
