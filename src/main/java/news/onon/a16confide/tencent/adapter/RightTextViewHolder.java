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
    public TextView timeText;
    public RelativeLayout messageLayout;
    public TextView contentText;
    public ImageView avatar;
    public ProgressBar sendingView;
    public ImageView failView;

    public RightTextViewHolder(ChatMessageAdapter chatmessageadapter, View view) {
        super(chatmessageadapter, view);
        adapter = chatmessageadapter;
        timeText = (TextView) view.findViewById(R.id.chat_right_text_time);
        messageLayout = (RelativeLayout) view.findViewById(R.id.chat_right_text_message);
        contentText = (TextView) view.findViewById(R.id.chat_right_text_content);
        avatar = (ImageView) view.findViewById(R.id.chat_right_headmsg);
        sendingView = (ProgressBar) view.findViewById(R.id.right_sending);
        failView = (ImageView) view.findViewById(R.id.right_sendError);
    }
}
