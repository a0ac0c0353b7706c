/*
 * Holds one row's avatar, nickname, message and score views for CharmListAdapter. Each view is
 * looked up once from the inflated row, so the adapter can bind it by field.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;

class MessageViewHolder extends BaseViewHolder {
    final CharmListAdapter adapter;
    CircleImg headImage;
    TextView nicknameView;
    TextView messageView;
    TextView scoreView;

    public MessageViewHolder(CharmListAdapter adapter, View v) {
        super(adapter, v);
        this.adapter = adapter;
        headImage = (CircleImg) v.findViewById(R.id.ci_heagmsg);
        nicknameView = (TextView) v.findViewById(R.id.tv_nickname);
        messageView = (TextView) v.findViewById(R.id.tv_message);
        scoreView = (TextView) v.findViewById(R.id.tv_score);
    }
}
