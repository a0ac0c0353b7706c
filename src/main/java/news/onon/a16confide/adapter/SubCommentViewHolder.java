/*
 * Finds, once per inflated sub-comment row, the avatar, nickname, time and content views and the
 * commentLayout container that bindSubComment fills. commentLayout receives the four id and name
 * tags, the reply tap and delete long-press listeners, and the optional transparent background.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import news.onon.a16confide.R;

class SubCommentViewHolder extends BaseViewHolder {
    TextView userName, time, content;
    ImageView headImg;
    RelativeLayout commentLayout;
    final QingSuDetailsAdapter adapter;

    public SubCommentViewHolder(QingSuDetailsAdapter qingSuDetailsAdapter, View convertView) {
        super(qingSuDetailsAdapter, convertView);
        this.adapter = qingSuDetailsAdapter;
        this.commentLayout = (RelativeLayout) convertView.findViewById(R.id.qingsu_comment);
        this.headImg = (ImageView) convertView.findViewById(R.id.comment_headmsg);
        this.userName = (TextView) convertView.findViewById(R.id.comment_username);
        this.time = (TextView) convertView.findViewById(R.id.comment_time);
        this.content = (TextView) convertView.findViewById(R.id.comment_content);
    }
}
