/*
 * A recording overlay that inflates its layout and keeps the microphone AnimationDrawable and the
 * time text. It runs a once-per-second Timer task that receives this view. startTiming or
 * startLimitTiming counts from the current time, stopTiming cancels the count, and startAnimation
 * and stopAnimation drive the microphone frames on their own.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;

import news.onon.a16confide.R;

/**
 * 用于发送语音时显示的界面
 */
public class VoiceSendingView extends RelativeLayout {
	
	/**
	 * 麦克风图片动画资源
	 */
	private AnimationDrawable animation;
	final TextView timeView;
	
	private Timer timer;
	
	long startTime;
	
	OnVoiceAutoStopListener listener;
	
	public VoiceSendingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = LayoutInflater.from(context).inflate(R.layout.voice_sending, this);		
		ImageView iv = (ImageView) view.findViewById(R.id.microphone);
		timeView = (TextView) view.findViewById(R.id.time);
		iv.setBackgroundResource(R.drawable.animation_voice_sending);
		animation = (AnimationDrawable) iv.getBackground();
	}
	
	public void startTiming() {
		timeView.setText("00:00:00");
		// Each start creates a new Timer and overwrites the field, so stopTiming can only cancel
		// the most recent one.
		timer = new Timer();
		startTime = System.currentTimeMillis();
		timer.schedule(new VoiceTimerTask(this), 1000L, 1000L);
	}
	
	/**
	 * 
	 * @param time 限时的分钟数
	 * @param ctx 
	 */
	public void startLimitTiming(int time, Context ctx) {
		timeView.setText("00:00:00");
		timer = new Timer();
		startTime = System.currentTimeMillis();
		// The minute limit is passed both as milliseconds and as the raw count; two minutes gives
		// 2 * 1000 * 60 = 120000 ms.
		timer.schedule(new VoiceLimitTimerTask(this, time * 1000 * 60, ctx, time), 1000L, 1000L);
	}
	
	public void stopTiming() {
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}
	
	/**开启麦克风飘动动画*/
	public void startAnimation() {
		animation.start();
	} 
	
	/**关闭麦克风飘动动画*/
	public void stopAnimation() {
		// Selecting frame 0 before stopping leaves the microphone on its first frame.
		animation.selectDrawable(0);
		animation.stop();
	}
	
	public void setEventListener(OnVoiceAutoStopListener listener) {
		this.listener = listener;
	}
	
	

}
