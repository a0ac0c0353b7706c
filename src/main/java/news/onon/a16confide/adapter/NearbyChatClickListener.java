/*
 * Opens a chat with the person in one NearbyAdapter row. At tap time it reads the bean at the
 * position captured when the row was bound. It copies that bean's id, username, nickname, sex,
 * avatar URL, signature and type into a new MyFriendBean and passes it to ChatActivity.start with
 * the adapter's context.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.beans.NearbyDataBean;
import news.onon.a16confide.tencent.Views.ChatActivity;
import news.onon.a16confide.utils.DebugLog;

class NearbyChatClickListener implements View.OnClickListener {
    final NearbyAdapter outer;
    final int position;

    NearbyChatClickListener(NearbyAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MyFriendBean bean = new MyFriendBean();
        bean.setId(outer.nearbyList.get(position).getId());
        bean.setUsername(outer.nearbyList.get(position).getUsername());
        bean.setNickname(outer.nearbyList.get(position).getNickname());
        bean.setSex(outer.nearbyList.get(position).getSex());
        bean.setHeadImgUrl(outer.nearbyList.get(position).getHeadImgUrl());
        bean.setSign(outer.nearbyList.get(position).getSign());
        bean.setType(outer.nearbyList.get(position).getType());
        DebugLog.logVerbose("NearbyPeolpleFragmentPullAdapter" + bean.getNickname() + bean.getUsername());
        ChatActivity.start(outer.context, bean);
    }
}
