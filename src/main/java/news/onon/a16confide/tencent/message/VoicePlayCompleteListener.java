/*
 * playStream registers this listener on the player. When playback finishes it selects frame 0 and
 * stops the bubble's animation, which returns the voice icon to rest.
 */
package news.onon.a16confide.tencent.message;

import android.graphics.drawable.AnimationDrawable;

import news.onon.a16confide.utils.OnCompleteListener;

class VoicePlayCompleteListener implements OnCompleteListener {

	final VoiceMessage message;
	final AnimationDrawable animationDrawable;

	VoicePlayCompleteListener(VoiceMessage message,AnimationDrawable animationDrawable) {
		this.message = message;
		this.animationDrawable = animationDrawable;
	}

	@Override
	public void onComplete() {
		animationDrawable.selectDrawable(0);
		animationDrawable.stop();
	}
}
