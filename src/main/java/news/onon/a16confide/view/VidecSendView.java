/*
 * A RelativeLayout that inflates its own layout, gives the microphone child an animation drawable
 * background and keeps that AnimationDrawable. Only the two-argument constructor does this; the
 * three-argument one leaves the layout empty.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import news.onon.a16confide.R;

public class VidecSendView extends RelativeLayout {
	
	/**
	 * 麦克风图片动画资源
	 */
	private AnimationDrawable animation;
	
	public VidecSendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		View view = View.inflate(context, R.layout.videc_send_view, this);
		View iv = view.findViewById(R.id.microphone);
		iv.setBackgroundResource(R.drawable.animation_videc_send_view);
		animation = (AnimationDrawable) iv.getBackground(); 
		
	}

	public VidecSendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
