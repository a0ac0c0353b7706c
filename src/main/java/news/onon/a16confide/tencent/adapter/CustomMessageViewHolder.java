package news.onon.a16confide.tencent.adapter;

import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;

/**
 * Custom-message row for ChatMessageAdapter. findViewById gives null for any id missing from the
 * inflated layout.
 */
public class CustomMessageViewHolder extends BaseViewHolder {

    final ChatMessageAdapter adapter;
    public TextView contentText;
    public TextView timeText;

    public CustomMessageViewHolder(ChatMessageAdapter chatmessageadapter, View view) {
        super(chatmessageadapter, view);
        adapter = chatmessageadapter;
        contentText = (TextView) view.findViewById(R.id.chat_custorm);
        timeText = (TextView) view.findViewById(R.id.chat_custorm_time);


    }
}
