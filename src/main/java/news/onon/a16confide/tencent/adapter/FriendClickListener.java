/*
 * When a row's swipe layout is tapped, closes every tracked open swipe row, then asks the hosting
 * FriendActivity to open the person at the position captured at bind time.
 */
package news.onon.a16confide.tencent.adapter;

import android.view.View;

import news.onon.a16confide.tencent.Views.FriendActivity;

class FriendClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;
    final int position;


    FriendClickListener(FriendListAdapter friendListAdapter, int i) {
        this.adapter = friendListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.closeAllSwipes();
        ((FriendActivity) this.adapter.activityContext).openPerson(this.position);
    }
};
