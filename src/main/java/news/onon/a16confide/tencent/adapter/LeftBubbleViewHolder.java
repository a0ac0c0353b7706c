package news.onon.a16confide.tencent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;

/**
 * Left-side image row for ChatMessageAdapter, with an ImageView as content. A missing id leaves
 * its field null. An id naming a different widget type fails the cast here.
 */
public class LeftBubbleViewHolder extends BaseViewHolder {

    final ChatMessageAdapter adapter;
    public LinearLayout bubble;
    public TextView timeView;
    public LinearLayout messageLayout;
    public ImageView avatarView;
    public ImageView contentView;
    public ProgressBar sendingView;
    public ImageView sendErrorView;

    public LeftBubbleViewHolder(ChatMessageAdapter chatmessageadapter, View view) {
        super(chatmessageadapter, view);
        adapter = chatmessageadapter;
        bubble = (LinearLayout) view.findViewById(R.id.chat_left_bubble);
        timeView = (TextView) view.findViewById(R.id.chat_left_msg_time);
        messageLayout = (LinearLayout) view.findViewById(R.id.chat_left_msg_message);
        avatarView = (ImageView) view.findViewById(R.id.chat_left_headmsg);
        contentView = (ImageView) view.findViewById(R.id.chat_left_msg_content);
        sendingView = (ProgressBar) view.findViewById(R.id.left__sending);
        sendErrorView = (ImageView) view.findViewById(R.id.left_sendError);
    }
}
