/*
 * Handles a tap on the other party's avatar. Inside a ChatActivity it opens PersonActivity for
 * type 0 or PersonLiveActivity for type 1, passing targetId and targetName.
 */
package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.view.View;

import news.onon.a16confide.activity.PersonActivity;
import news.onon.a16confide.activity.PersonLiveActivity;
import news.onon.a16confide.tencent.Views.ChatActivity;
import news.onon.a16confide.view.SafeClickListener2;

class ChatPersonClickListener extends SafeClickListener2 {

	final Message message;
	final int type,targetId;
	final String targetName;
	final Context context;
	ChatPersonClickListener(Message message, Context context,int type, int targetId, String targetName) {
		this.message = message;
		this.context=context;
		this.type = type;
		this.targetName = targetName;
		this.targetId = targetId;
	}

	@Override
	public void onSafeClick(View v) {
		if (context instanceof ChatActivity) {
			// A targetId of -1, a type other than 0 or 1, or a context that is not a ChatActivity
			// leaves the tap without effect.
			if (type == 0 && targetId != -1) {
				// 用户
				PersonActivity.start(context, targetId, targetName);
			} else if (type == 1 && targetId != -1) {
				// 主播
				PersonLiveActivity.launch(context, targetId, targetName);
			}
		}
	}
}
