/*
 * Reacts to HEADSET_PLUG broadcasts on the details screen. A plug-in (state 1) calls
 * resetAudioRoute, and an unplug (state 0) sets the speaker from the earphone-mode preference.
 */
package news.onon.a16confide.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import news.onon.a16confide.Constants;
import news.onon.a16confide.utils.SharedPrefs;

class HeadsetPlugReceiver extends BroadcastReceiver {
    final CryWallDetailsActivity activity;

    HeadsetPlugReceiver(CryWallDetailsActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "android.intent.action.HEADSET_PLUG":
                int state = intent.getIntExtra("state", 0);
                if (state == 1) {
                    this.activity.resetAudioRoute();
                } else if (state == 0) {
                    // The speaker is turned on unless the earphoneModeKey preference is true.
                    this.activity.setSpeakerOn(!SharedPrefs.getBoolean2(this.activity.context, Constants.earphoneModeKey));
                }
                // Playback is reset on every HEADSET_PLUG broadcast, whatever its state value.
                this.activity.resetVoicePlayback();
                break;
            default:
                break;
        }
    }
}
