/*
 * Long-press handler for a received text bubble. It shows the message's popup menu anchored on the
 * LeftTextViewHolder's contentText, passing false as the flag and the message's current status.
 */
package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.view.View;

import java.util.List;

import news.onon.a16confide.tencent.adapter.ChatMessageAdapter;
import news.onon.a16confide.tencent.adapter.LeftTextViewHolder;

class TextLongClickListener implements View.OnLongClickListener {

	final Message message;
	final LeftTextViewHolder holder;
	final ChatMessageAdapter adapter;
	final List messages;
	final int position;
	final Context context;

	TextLongClickListener(Message message, LeftTextViewHolder holder, ChatMessageAdapter adapter, List messages, int position, Context context) {
		this.message = message;
		this.holder = holder;
		this.adapter = adapter;
		this.messages = messages;
		this.position = position;
		this.context = context;
	}

	@Override
	public boolean onLongClick(View v) {
		message.showPopupMenu(holder.contentText,adapter, messages, position, context, false,message. message.status());
		// Returning true marks the long press as handled, so no click is dispatched after it.
		return true;
	}
}
