/*
 * Turns a tap on a conversation row into an ItemClickCallback call. It reads the row position from
 * the view's tag, looks up that conversation in the fragment's adapter, and passes the position,
 * friend and peer id.
 */
package news.onon.a16confide.tencent.fragment;

import android.view.View;

import news.onon.a16confide.beans.MyFriendBean;

class PersonalItemClickListener implements View.OnClickListener {
    final PersonalLetterFragment fragment;

    PersonalItemClickListener(PersonalLetterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer position; with no tag or no listener the tap is ignored.
        Object url = v.getTag();
        if (fragment.listener != null && url != null) {
            MyFriendBean bean = fragment.adapter.getConversations().get((int) url).getFriend();
            String im = fragment.adapter.getConversations().get((int)url).getConversation().getPeer();
            fragment.listener.onItemClick((int) url, bean,im);
        }
    }
}
