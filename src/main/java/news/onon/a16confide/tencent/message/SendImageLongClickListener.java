package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.view.View;

import java.util.List;

import news.onon.a16confide.adapter.BaseViewHolder;
import news.onon.a16confide.tencent.adapter.ChatMessageAdapter;
import news.onon.a16confide.tencent.adapter.LeftBubbleViewHolder;

/**
 * Long click on the left holder's image. The popup is anchored to its contentView rather than
 * the view argument, and returning true stops a click from following.
 */
class SendImageLongClickListener implements View.OnLongClickListener {
    final ImageMessage owner;
    final BaseViewHolder holder;
    final ChatMessageAdapter adapter;
    final List messages;
    final int position;
    final Context context;

    SendImageLongClickListener(ImageMessage imageMessage, BaseViewHolder holder, ChatMessageAdapter adapter, List messages, int position, Context context) {
        this.owner=imageMessage;
        this.holder=holder;
        this.adapter=adapter;
        this.messages=messages;
        this.position=position;
        this.context=context;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.showPopupMenu(((LeftBubbleViewHolder) holder).contentView, adapter, messages, position, context, false, owner.message.status());
        return true;
    }
}
