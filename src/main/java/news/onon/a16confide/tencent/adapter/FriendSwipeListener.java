package news.onon.a16confide.tencent.adapter;

import news.onon.a16confide.view.SwipeItemLayout;
import news.onon.a16confide.view.SwipeStateListener;

/**
 * Tracks which swipe rows the adapter should close later. A row is added when a swipe starts and
 * stays tracked once it has fully opened. Any row closing closes all the tracked ones.
 */
class FriendSwipeListener implements SwipeStateListener {
    final FriendListAdapter adapter;

    FriendSwipeListener(FriendListAdapter friendListAdapter) {
        this.adapter = friendListAdapter;
    }

    @Override
    public void onSwipeStart(SwipeItemLayout swipeItemLayout) {
        adapter.swipeLayouts.add(swipeItemLayout);
    }

    @Override
    public void onSwipeOpened(SwipeItemLayout swipeItemLayout) {
        if (!adapter.swipeLayouts.contains(swipeItemLayout)) {
            adapter.swipeLayouts.add(swipeItemLayout);
        }
    }

    @Override
    public void onSwipeClosed(SwipeItemLayout swipeItemLayout) {
        this.adapter.closeAllSwipes();
    }
};
