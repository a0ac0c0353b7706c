/*
 * Avatar click handler for a comment row, implemented through SafeClickListener2's onSafeClick. It
 * uses the row's msgType to pick whose id and nickname to reply to, then passes them with the
 * opposite user's type to the adapter listener.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.view.SafeClickListener2;

class ReplyClickListener extends SafeClickListener2 {
    final MyCommentAdapter adapter;
    final int position;

    ReplyClickListener(MyCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSafeClick(View v) {
        if (adapter.listener != null) {
            int userId = 0;
            String userNick = "";
            // msgType 1 replies to the comment's author and msgType 2 to the opposite user. Any
            // other value sends id 0 and an empty nickname.
            if (adapter.comments.get(position).getMsgType() == 1) {
                userId = adapter.comments.get(position).getUserId();
                userNick = adapter.comments.get(position).getUserNick();
            } else if (adapter.comments.get(position).getMsgType() == 2) {
                userId = adapter.comments.get(position).getOppositeUserId();
                userNick = adapter.comments.get(position).getOppositeUserNick();
            }
            DebugLog.logVerbose("MyCommentAdapter"
                    + "-------msgType" + adapter.comments.get(position).getMsgType()
                    + "userId" + userId
                    + "nickName" + userNick
            );
            // The user type sent is the opposite user's type in every case, whichever msgType
            // chose the id.
            adapter.listener.onReply(position,
                    userId, userNick,
                    adapter.comments.get(position).getOppositeUserType());
        }

    }
}
