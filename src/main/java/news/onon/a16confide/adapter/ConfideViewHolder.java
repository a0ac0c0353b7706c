/*
 * Looks up, once per inflated row, the views PersonalListAdapter fills for a confide entry: title,
 * like and listener counts, content type and the round user image. It uses the same view ids as
 * ConfideCardHolder, so either holder fits a layout with those ids. The person mark view is
 * private.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;

class ConfideViewHolder extends BaseViewHolder {
    TextView title, likeCount, listenerCount, contentType;
    private ImageView personMark;
    CircleImg userImg;
    final PersonalListAdapter adapter;

    public ConfideViewHolder(PersonalListAdapter personalListAdapter, View convertView) {
        super(personalListAdapter, convertView);
        this.adapter = personalListAdapter;
        this.personMark = (ImageView) convertView.findViewById(R.id.iv_person_mark);
        this.title = (TextView) convertView.findViewById(R.id.tv_titile);
        this.likeCount = (TextView) convertView.findViewById(R.id.tv_like_count);
        this.listenerCount = (TextView) convertView.findViewById(R.id.tv_listener_count);
        this.contentType = (TextView) convertView.findViewById(R.id.tv_content_type);
        this.userImg = (CircleImg) convertView.findViewById(R.id.ci_user_img);
    }
}
