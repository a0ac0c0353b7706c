/*
 * Handles row actions in the system-message list. A remove request opens a delete confirmation
 * dialog bound to that row's position, and a tap opens the details screen for the row's
 * SystemBean.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.adapter.SystemMsgListener;
import news.onon.a16confide.beans.SystemBean;
import news.onon.a16confide.view.DeleteDialog;

class SystemMsgItemListener implements SystemMsgListener {

    final SystemMsgActivity activity;

    SystemMsgItemListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemove(final int position) {
        DeleteDialog deleteDialog = new DeleteDialog(activity.context);
        // The position is fixed now, and removal waits for the dialog's delete callback.
        deleteDialog.setOnDeleteListener(new SystemMsgDeleteCallback(this, position));
        deleteDialog.show();
    }

    @Override
    public void onItemClick(int position) {
        SystemMessageDetailsActivity.start(activity.context, (SystemBean) activity.adapter.getItem(position));
    }
}
