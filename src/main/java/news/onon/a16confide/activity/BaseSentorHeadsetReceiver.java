/*
 * Reacts to headset plug broadcasts for the sensor-based activity. Plugging in resets audio
 * routing, and unplugging routes audio by the stored earphone-mode preference. For any state
 * value, the activity's onSensorReady is called afterward.
 */
package news.onon.a16confide.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import news.onon.a16confide.Constants;
import news.onon.a16confide.utils.SharedPrefs;

class BaseSentorHeadsetReceiver extends BroadcastReceiver {
    final BaseSentorActivity activity;

    BaseSentorHeadsetReceiver(BaseSentorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_HEADSET_PLUG:
                // The state defaults to 0, so a broadcast without this extra counts as an unplug.
                int state = intent.getIntExtra("state", 0);
                if (state == 1) {//插入耳机
                    activity.resetAudio();
                } else if (state == 0) {//拔出耳机
                    // The stored preference is inverted, so a true earphoneModeKey passes false to
                    // routeAudio.
                    boolean earphone = !SharedPrefs.getBoolean2(activity.context, Constants.earphoneModeKey);
                    activity.routeAudio(earphone);
                }
                activity.onSensorReady();
                break;
            default:
        }
    }
}
