package news.onon.a16confide.tencent.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Any message jumps to the last row and clears the unread count. Runs on the looper of the thread
 * that created the adapter.
 */
class ScrollHandler extends Handler {
    final ChatMessageAdapter2 adapter;

    ScrollHandler(ChatMessageAdapter2 chatmessageadapter2) {
        super();
        adapter = chatmessageadapter2;
    }

    @Override
    public void handleMessage(Message msg) {
        adapter.listView.setSelection(adapter.listView.getCount() - 1);
        adapter.listView.smoothScrollToPosition(adapter.listView.getCount() - 1);
        adapter.unreadCount = 0;
        adapter.listener.onClear();
        super.handleMessage(msg);
    }
}
