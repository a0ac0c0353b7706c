package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.view.View;

import java.util.List;

import news.onon.a16confide.tencent.adapter.ChatMessageAdapter;
import news.onon.a16confide.tencent.adapter.LeftTextViewHolder;

/**
 * Long press on a received voice bubble opens the popup on contentText with false as the flag and
 * the message status. Returning true consumes the press.
 */
class VoiceLeftLongClickListener implements View.OnLongClickListener {
	final VoiceMessage message;
	final LeftTextViewHolder holder;
	final ChatMessageAdapter adapter;
	final List messages;
	final int position;
	final Context context;

	VoiceLeftLongClickListener(VoiceMessage message, LeftTextViewHolder holder,
			ChatMessageAdapter adapter, List messages,
			int position, Context context) {
		this.message = message;
		this.holder = holder;
		this.adapter = adapter;
		this.messages = messages;
		this.position = position;
		this.context = context;
	}

	@Override
	public boolean onLongClick(View v) {

		message.showPopupMenu(holder.contentText, adapter, messages, position, context, false,message. message.status());
		return true;
	}
}
