/*
 * Submits a typed reply when the keyboard's send action or an Enter key event reaches the row's
 * reply input. Disabled replies only show a toast. Otherwise the submit goes to the adapter's
 * listener, at most once per second across all rows, using the adapter's shared lastReplyTime.
 */
package news.onon.a16confide.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.utils.ToastUtils;

class ReplyEditorListener implements TextView.OnEditorActionListener {
    final QingSuListBean bean;
    final QingSuViewHolder holder;
    final int position;
    final QingSuListAdapter adapter;

    ReplyEditorListener(QingSuListAdapter adapter, QingSuListBean bean, QingSuViewHolder holder, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // For IME actions the event can be null, so the key code is checked only when an event is
        // present.
        if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Returning true consumes the action even when no listener is set or the submit is
            // throttled.
            handled = true;
            if (this.adapter.listener != null) {
                if (this.bean.isReplyDisabled()) {
                    ToastUtils.showToast(this.adapter.context, "用户设置禁止回复");
                } else {
                    long currentTime = System.currentTimeMillis();
                    // Ignore repeated submits within one second
                    if (Math.abs(currentTime - this.adapter.lastReplyTime) > 1000L) {
                        this.adapter.listener.onReplySubmit(this.holder.replyInput, this.bean, this.position);
                        // The time is updated only when a submit goes through, so ignored attempts
                        // do not extend the window.
                        this.adapter.lastReplyTime = currentTime;
                    }
                }
            }
        }

        return handled;
    }
}
