/*
 * Handles a tap on a conversation row's delete button. It deletes the C2C conversation through the
 * TIM SDK and drops it from the adapter's list. It then refreshes the list, closes the swipe row
 * and notifies the adapter's callback.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import news.onon.a16confide.utils.DebugLog;

class DeleteConversationClickListener implements View.OnClickListener {
   final MailAdapter adapter;
    final int position;

    /**
     * The index is fixed when the listener is built, so it names the row as it was bound at that
     * moment.
     */
    DeleteConversationClickListener(MailAdapter swipeAdapter,int position){
        this.adapter=swipeAdapter;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, adapter.conversations.get(position).getConversation().getPeer());
        DebugLog.logVerbose(adapter.logTag + "删除会话" + position + "---" + adapter.conversations.get(position).getConversation().getPeer());
        adapter.conversations.remove(position);
        adapter.notifyDataSetChanged();
        // The delete button sits directly in its row's SwipeLayout.
        ((SwipeLayout) v.getParent()).close(false);
        adapter.callback.onItemDeleted();
    }
}
