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
    public TextView timeView;
    public LinearLayout messageLayout;
    public ImageView avatarView;
    public TextView contentView;
    public ProgressBar sendingView;
    public ImageView sendErrorView;

    public LeftTextViewHolder(ChatMessageAdapter chatmessageadapter, View view) {
        super(chatmessageadapter, view);
        adapter = chatmessageadapter;
        timeView = (TextView) view.findViewById(R.id.chat_left_tv_time);
        messageLayout = (LinearLayout) view.findViewById(R.id.chat_left_text_message);
        avatarView = (ImageView) view.findViewById(R.id.chat_left_headmsg);
        contentView = (TextView) view.findViewById(R.id.chat_left_tv_content);
        sendingView = (ProgressBar) view.findViewById(R.id.left__pb_sending);
        sendErrorView = (ImageView) view.findViewById(R.id.left_sendError);
    }
}
