/*
 * Long-press handler for a sent-side bubble. It opens the message's popup menu anchored on the
 * RightTextViewHolder's contentText, passing true as the flag and the message's current send
 * status.
 */
package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.view.View;

import java.util.List;

import news.onon.a16confide.tencent.adapter.ChatMessageAdapter;
import news.onon.a16confide.tencent.adapter.RightTextViewHolder;

class ImageLongClickListener implements View.OnLongClickListener {

	final Message message;
	final RightTextViewHolder holder;
	final ChatMessageAdapter adapter;
	final List messages;
	final int position;
	final Context context;

	ImageLongClickListener(Message message,
			RightTextViewHolder holder, ChatMessageAdapter adapter,
			List messages, int position, Context context) {
		this.message = message;
		this.holder = holder;
		this.adapter = adapter;
		this.messages = messages;
		this.position = position;
		this.context = context;
	}

	@Override
	public boolean onLongClick(View v) {

		message.showPopupMenu(holder.contentText, adapter, messages, position,
				context, true,message. message.status());
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
