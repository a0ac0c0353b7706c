/*
 * Forwards an item click, with its position, friend bean and face string, to the
 * PersonalLetterActivity behind the adapter's context to show the chat fragment. The context must
 * be that activity.
 */
package news.onon.a16confide.tencent.adapter;

import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.tencent.Views.PersonalLetterActivity;
import news.onon.a16confide.tencent.fragment.ItemClickCallback;

class LetterCallback implements ItemClickCallback {
    final LetterFragmentAdapter adapter;

    LetterCallback(LetterFragmentAdapter letterFragmentAdapter) {
        this.adapter = letterFragmentAdapter;
    }

    @Override
    public void onItemClick(int position, MyFriendBean info, String face) {
        ((PersonalLetterActivity)this.adapter.context).showChatFragment(position, info, face);
    }
}
