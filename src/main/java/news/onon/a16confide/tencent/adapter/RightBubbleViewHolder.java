package news.onon.a16confide.tencent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;

/**
 * Right-side image row for ChatMessageAdapter. Unlike the left image row, messageLayout is cast to
 * RelativeLayout. The layout must therefore declare chat_right_msg_message with that type, or
 * construction fails.
 */
public class RightBubbleViewHolder extends BaseViewHolder {

    final ChatMessageAdapter adapter;
    public LinearLayout bubble;
    public TextView timeView;
    public RelativeLayout messageLayout;
    public ImageView contentView;
    public ImageView avatarView;
    public ProgressBar sendingView;
    public ImageView sendErrorView;

    public RightBubbleViewHolder(ChatMessageAdapter chatmessageadapter, View view) {
        super(chatmessageadapter, view);
        adapter = chatmessageadapter;
        bubble = (LinearLayout) view.findViewById(R.id.chat_right_bubble);
        timeView = (TextView) view.findViewById(R.id.chat_right_msg_time);
        messageLayout = (RelativeLayout) view.findViewById(R.id.chat_right_msg_message);
        contentView = (ImageView) view.findViewById(R.id.chat_right_msg_content);
        avatarView = (ImageView) view.findViewById(R.id.chat_right_headmsg);
        sendingView = (ProgressBar) view.findViewById(R.id.right_sending);
        sendErrorView = (ImageView) view.findViewById(R.id.right_sendError);
    }
}
