/*
 * Holds the views of one first-level comment row. They are found once from the inflated item
 * layout, so the adapter's bindComment can fill them directly on each bind.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import news.onon.a16confide.R;

class CommentViewHolder2 extends BaseViewHolder {
    TextView userName, time, content, floorCount;
    ImageView headImg;
    LinearLayout detailsLayout;
    /**
     * commentLayout carries the id, nickname and user-id tags and the tap and long-press
     * listeners; detailsLayout gets the optional transparent background; floorCount shows a medal
     * icon or floor text.
     */
    RelativeLayout commentLayout;
    final QingSuDetailsAdapter adapter;

    public CommentViewHolder2(QingSuDetailsAdapter qingSuDetailsAdapter, View convertView) {
        super(qingSuDetailsAdapter, convertView);
        this.adapter = qingSuDetailsAdapter;

        this.detailsLayout = (LinearLayout) convertView.findViewById(R.id.ll_details_comment);
        this.commentLayout = (RelativeLayout) convertView.findViewById(R.id.qingsu_comment);
        this.headImg = (ImageView) convertView.findViewById(R.id.iv_comment_headmsg);
        this.userName = (TextView) convertView.findViewById(R.id.tv_comment_username);
        this.time = (TextView) convertView.findViewById(R.id.tv_comment_time);
        this.content = (TextView) convertView.findViewById(R.id.tv_comment_content);
        this.floorCount = (TextView) convertView.findViewById(R.id.tv_floorcount);
    }
}
