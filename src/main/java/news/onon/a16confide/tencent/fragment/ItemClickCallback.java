/*
 * Callback that receives a tapped conversation row's position, friend and peer id.
 */
package news.onon.a16confide.tencent.fragment;

import news.onon.a16confide.beans.MyFriendBean;

public interface ItemClickCallback {
    public void onItemClick(int position, MyFriendBean bean, String im);
}
