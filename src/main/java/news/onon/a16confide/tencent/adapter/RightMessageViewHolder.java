package news.onon.a16confide.tencent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;

/**
 * Right-side row for own messages. It has no nickname view, since the sender is always the local
 * user.
 */
public class RightMessageViewHolder extends BaseViewHolder {

    final ChatMessageAdapter2 adapter;

    public TextView contentView;

    ImageView avatarView;

    public RightMessageViewHolder(ChatMessageAdapter2 chatmessageadapter2, View view) {
        super(chatmessageadapter2, view);
        adapter = chatmessageadapter2;
        contentView = (TextView) view.findViewById(R.id.tv_content);
        avatarView = (ImageView) view.findViewById(R.id.chat_left_headmsg);
    }
}
