/*
 * Long-click handler that opens the message popup menu for an ImageMessage. It passes along the
 * adapter, message list and row position captured at bind time.
 */
package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.view.View;

import java.util.List;

import news.onon.a16confide.tencent.adapter.ChatMessageAdapter;

/**
 * Long click on the right holder's avatar opens the popup menu anchored at that avatar.
 */
class AvatarLongClickListener implements View.OnLongClickListener {
    final ImageMessage owner;
    final ChatMessageAdapter adapter;
    final List messages;
    final int position;
    final Context context;

    AvatarLongClickListener(ImageMessage owner, ChatMessageAdapter adapter, List messages, int position, Context context) {
        this.owner=owner;
        this.adapter=adapter;
        this.messages=messages;
        this.position=position;
        this.context=context;
    }

    @Override
    public boolean onLongClick(View v) {
        // Passing isSelf true selects the own-message x offsets in showPopupMenu and allows
        // revoking. The send status is read when the press happens, not when the row was bound.
        owner.showPopupMenu(v, adapter, messages, position, context, true, owner.message.status());
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
