/*
 * Reacts to headset plug broadcasts for a BaseSentorFragmentActivity: plugging in resets its
 * audio, unplugging routes audio by the stored earphone-mode setting, and either case then calls
 * onSensorReady.
 */
package news.onon.a16confide.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import news.onon.a16confide.Constants;
import news.onon.a16confide.utils.SharedPrefs;

 class HeadsetPlugReceiver2 extends BroadcastReceiver {

    final BaseSentorFragmentActivity activity;

    HeadsetPlugReceiver2(
            BaseSentorFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case Intent.ACTION_HEADSET_PLUG: {
                // A missing "state" extra defaults to 0, so it is handled as unplugged.
                int state = intent.getIntExtra("state", 0);
                if (state == 1) { // 耳机响应

                    activity.resetAudio();
                } else if (state == 0) { // 无耳机响应  不考虑其他情况
                    // The speaker is used unless the earphone-mode preference is set.
                    boolean isSpeakerOn = !SharedPrefs.getBoolean2(activity.context, Constants.earphoneModeKey);
                    activity.routeAudio(isSpeakerOn);
                }
                activity.onSensorReady();
                break;
            }
        }
    }

}
