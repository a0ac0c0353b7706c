/*
 * Applies the same proximity and earphone-mode audio routing as BaseSentorActivity, but on
 * FragmentActivity, without BaseActivity's theme, status bar and logout setup. context is bound to
 * this at construction. onCreate fetches the audio and sensor services. onResume sets the first
 * route and starts the headset receiver and the sensor listener, and onPause removes both and
 * resets the audio mode.
 */
package news.onon.a16confide.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import news.onon.a16confide.Constants;
import news.onon.a16confide.utils.SharedPrefs;

public class BaseSentorFragmentActivity extends FragmentActivity implements SensorEventListener {

	protected Sensor proximitySensor;
	protected SensorManager sensorManager;
	protected AudioManager audioManager;
	/**
	 * Initialized at construction, because this class does not inherit the context field that
	 * BaseActivity sets in onCreate.
	 */
	protected Context context=this;

	/**
	 * Registered in onResume and unregistered in onPause.
	 */
	BroadcastReceiver headsetReceiver = new HeadsetPlugReceiver2(this);

	/**
	 * Unlike BaseSentorActivity, the earpiece branch leaves the volume control stream unchanged.
	 * Below Honeycomb it uses in-call mode, and in-communication mode from Honeycomb on.
	 */
	void routeAudio(boolean onloud) {
		if (!audioManager.isWiredHeadsetOn()) {
			if (onloud) {
				audioManager.setMode(AudioManager.MODE_NORMAL);
				audioManager.setSpeakerphoneOn(true);
			} else {
				audioManager.setSpeakerphoneOn(false);
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					audioManager.setMode(AudioManager.MODE_IN_CALL);
				} else {
					audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				}
			}
		}
	}

	public void resetAudio() {
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setSpeakerphoneOn(false);
	}

	protected void onSensorReady() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		/**
		 * for headset receiver
		 */
		unregisterReceiver(headsetReceiver);

		sensorManager.unregisterListener(this);
		// Resets to normal mode with the speaker off, so the route does not persist once the
		// screen leaves the foreground.
		resetAudio();
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (audioManager.isWiredHeadsetOn()) {
			resetAudio();
		} else {
			// With earphone mode on, audio goes to the earpiece, and with it off, to the
			// loudspeaker; a plugged headset instead resets to normal mode.
			routeAudio(!SharedPrefs.getBoolean2(context,Constants.earphoneModeKey));
		}

		/**
		 * for headset receiver
		 */
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		registerReceiver(headsetReceiver, filter);

		sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);

		super.onResume();
	}

	@Override
	public void onAccuracyChanged(final Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(final SensorEvent event) {
		// Readings at or above the maximum range route to the speaker and closer ones to the
		// earpiece, unless earphone mode forces the earpiece.
		float distance = event.values[0];
		if (SharedPrefs.getBoolean2(context,Constants.earphoneModeKey)) {
			routeAudio(false);
		} else {
			if (distance >= proximitySensor.getMaximumRange()) {
				routeAudio(true);
			} else {
				routeAudio(false);
			}
		}

	}

}
