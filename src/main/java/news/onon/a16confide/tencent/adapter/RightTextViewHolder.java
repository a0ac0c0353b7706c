package news.onon.a16confide.tencent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;

/**
 * Right-side text row. It shares the right_sending and right_sendError ids with
 * RightBubbleViewHolder, and messageLayout is cast to RelativeLayout here as well.
 */
public class RightTextViewHolder extends BaseViewHolder {

    final ChatMessageAdapter adapter;
    public TextView timeView;
    public RelativeLayout messageLayout;
    public TextView contentView;
    public ImageView avatarView;
    public ProgressBar sendingView;
    public ImageView sendErrorView;

    public RightTextViewHolder(ChatMessageAdapter chatmessageadapter, View view) {
        super(chatmessageadapter, view);
        adapter = chatmessageadapter;
        timeView = (TextView) view.findViewById(R.id.chat_right_text_time);
        messageLayout = (RelativeLayout) view.findViewById(R.id.chat_right_text_message);
        contentView = (TextView) view.findViewById(R.id.chat_right_text_content);
        avatarView = (ImageView) view.findViewById(R.id.chat_right_headmsg);
        sendingView = (ProgressBar) view.findViewById(R.id.right_sending);
        sendErrorView = (ImageView) view.findViewById(R.id.right_sendError);
    }
}
