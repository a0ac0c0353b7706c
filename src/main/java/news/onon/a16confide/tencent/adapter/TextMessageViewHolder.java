package news.onon.a16confide.tencent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;

/**
 * Left-side text row holding the nickname, content and avatar. A field stays null if the layout
 * lacks its id.
 */
public class TextMessageViewHolder extends BaseViewHolder {
    final ChatMessageAdapter2 adapter;
    public TextView nicknameView;
    public TextView contentView;
    ImageView avatarView;

    public TextMessageViewHolder(ChatMessageAdapter2 chatmessageadapter2, View view) {
        super(chatmessageadapter2, view);
        adapter = chatmessageadapter2;
        nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        avatarView = (ImageView) view.findViewById(R.id.chat_left_headmsg);
    }
}
