/*
 * Handles a tap on the own avatar of a voice row; VoiceMessage.bindView wires it only for
 * self-sent messages. Inside a ChatActivity, type 0 opens PersonActivity and type 1 opens
 * PersonLiveActivity. Both get targetName and the user id stored under Constants.userIdKey.
 */
package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.view.View;

import news.onon.a16confide.Constants;
import news.onon.a16confide.activity.PersonActivity;
import news.onon.a16confide.activity.PersonLiveActivity;
import news.onon.a16confide.tencent.Views.ChatActivity;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.view.SafeClickListener2;

class VoiceDefaultPersonClickListener extends SafeClickListener2 {

	final VoiceMessage message;
	final int type,targetId;
	final Context context;
	final String targetName;
	VoiceDefaultPersonClickListener(VoiceMessage message, Context context,int type, int targetId, String targetName) {
		this.message = message;
		this.context = context;
		this.type = type;
		this.targetId = targetId;
		this.targetName = targetName;
	}

	@Override
	public void onSafeClick(View v) {
		if (context instanceof ChatActivity) {
			// targetId only gates the jump, and -1 blocks it. Other types, or a context that is
			// not a ChatActivity, make the tap do nothing.
			if (type == 0 && targetId != -1) {
				// 用户
				PersonActivity.start(context, SharedPrefs.getInt2(context,Constants.userIdKey), targetName);
			} else if (type == 1 && targetId != -1) {
				// 主播
				PersonLiveActivity.launch(context, SharedPrefs.getInt2(context,Constants.userIdKey), targetName);
			}
		}
	}
}
