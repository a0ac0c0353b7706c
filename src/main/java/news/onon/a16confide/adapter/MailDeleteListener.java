/*
 * Callback that receives a deleted row's index and its message bean.
 */
package news.onon.a16confide.adapter;

import news.onon.a16confide.beans.FollowSystemMessageBean;

public interface MailDeleteListener {
    void onDelete(int position, FollowSystemMessageBean mailBean);
}
