/*
 * Holds the note row's text view for LiveMessageAdapter, found once by id when the holder is
 * created.
 */
package news.onon.a16confide.tencent.adapter;

import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;

public class NoteHolder extends BaseViewHolder {//公告
    public TextView noteView;
    public NoteHolder(LiveMessageAdapter adapter, View view) {
        super(adapter, view);
        noteView = (TextView) view.findViewById(R.id.tv_note);
    }
}
