package news.onon.a16confide.tencent.adapter;

import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;

/**
 * One text view, shared by every note row type.
 */
public class NoteViewHolder extends BaseViewHolder {

    final ChatMessageAdapter2 adapter;
    public TextView noteView;

    public NoteViewHolder(ChatMessageAdapter2 chatmessageadapter2, View view) {
        super(chatmessageadapter2, view);
        adapter = chatmessageadapter2;

        noteView = (TextView) view.findViewById(R.id.tv_note);
    }
}
