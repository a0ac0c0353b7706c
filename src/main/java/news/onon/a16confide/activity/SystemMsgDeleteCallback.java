/*
 * Delete-dialog callback that removes the list item at the position captured when the dialog was
 * opened.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.view.OnDeleteListener;

class SystemMsgDeleteCallback implements OnDeleteListener {
    final SystemMsgItemListener itemListener;
    final int position;

    SystemMsgDeleteCallback(SystemMsgItemListener itemListener, int position) {
        this.itemListener = itemListener;
        this.position = position;
    }

    @Override
    public void onDelete() {
        itemListener.activity.adapter.removeItem(position);
    }
}
