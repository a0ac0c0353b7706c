package news.onon.a16confide.tencent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;

/**
 * Text counterpart of LeftBubbleViewHolder: the content is a TextView and there is no bubble
 * container. Most ids differ from the image row, so the two layouts are not interchangeable.
 */
public class LeftTextViewHolder extends BaseViewHolder {

    final ChatMessageAdapter adapter;
    public TextView timeText;
    public LinearLayout messageLayout;
    public ImageView avatar;
    public TextView contentText;
    public ProgressBar sendingView;
    public ImageView failView;

    public LeftTextViewHolder(ChatMessageAdapter chatmessageadapter, View view) {
        super(chatmessageadapter, view);
        adapter = chatmessageadapter;
        timeText = (TextView) view.findViewById(R.id.chat_left_tv_time);
        messageLayout = (LinearLayout) view.findViewById(R.id.chat_left_text_message);
        avatar = (ImageView) view.findViewById(R.id.chat_left_headmsg);
        contentText = (TextView) view.findViewById(R.id.chat_left_tv_content);
        sendingView = (ProgressBar) view.findViewById(R.id.left__pb_sending);
        failView = (ImageView) view.findViewById(R.id.left_sendError);
    }
}
