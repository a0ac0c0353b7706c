/*
 * Tap handler on a received voice bubble. It forwards the uuid, animation and context to
 * VoiceMessage.playVoice, which stops the sound if this uuid is already playing and otherwise
 * fetches and plays it.
 */
package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class VoiceLeftPlayClickListener  implements View.OnClickListener {

	final VoiceMessage message;
	final String uuid;
	final AnimationDrawable animationDrawable;
	final Context context;

	VoiceLeftPlayClickListener(VoiceMessage message,
			String uuid, AnimationDrawable animationDrawable,
			Context context) {
		this.message = message;
		this.uuid = uuid;
		this.animationDrawable = animationDrawable;
		this.context = context;
	}

	@Override
	public void onClick(View v) {

		message.playVoice(uuid,animationDrawable,context);
	}
}
