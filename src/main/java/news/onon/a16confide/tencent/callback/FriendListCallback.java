/*
 * Callback receiving a list of friend beans and, separately, an integer count.
 */
package news.onon.a16confide.tencent.callback;

import java.util.List;

import news.onon.a16confide.beans.MyFriendBean;

public interface FriendListCallback {
    void onFriendList(List<MyFriendBean> result);
    void onCount(int count);
}
