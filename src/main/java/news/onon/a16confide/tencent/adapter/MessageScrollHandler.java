/*
 * Whatever message arrives, jumps the adapter's list to its last row and smooth-scrolls there. It
 * then resets the unread count to zero and tells the scroll callback to clear, running on the
 * looper of the constructing thread.
 */
package news.onon.a16confide.tencent.adapter;

import android.os.Handler;
import android.os.Message;

class MessageScrollHandler extends Handler {
    final LiveMessageAdapter adapter;

    MessageScrollHandler(LiveMessageAdapter liveMessageAdapter) {
        super();
        this.adapter = liveMessageAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.adapter.listView.setSelection(this.adapter.listView.getCount() - 1);
        this.adapter.listView.smoothScrollToPosition(this.adapter.listView.getCount() - 1);
        this.adapter.unreadCount = 0;
        this.adapter.scrollCallback.onClear();
    }
}
