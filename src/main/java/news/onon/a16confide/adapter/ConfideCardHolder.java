/*
 * Caches the views of one confide card row for PersonalListAdapter: title, content type, listener
 * and like counts, the round user image and a person mark. All are found once in the constructor
 * from the given row view, so binding code can set them directly. personMark is private, so only
 * this class can reach it.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;

class ConfideCardHolder extends BaseViewHolder {
    TextView title, contentType, listenerCount, likeCount;
    CircleImg userImg;
    private ImageView personMark;
    final PersonalListAdapter adapter;

    public ConfideCardHolder(PersonalListAdapter personalListAdapter, View convertView) {
        super(personalListAdapter, convertView);
        this.adapter = personalListAdapter;

        this.personMark = (ImageView) convertView.findViewById(R.id.iv_person_mark);
        this.title = (TextView) convertView.findViewById(R.id.tv_titile);
        this.contentType = (TextView) convertView.findViewById(R.id.tv_content_type);
        this.listenerCount = (TextView) convertView.findViewById(R.id.tv_listener_count);
        this.likeCount = (TextView) convertView.findViewById(R.id.tv_like_count);
        this.userImg = (CircleImg) convertView.findViewById(R.id.ci_user_img);

    }
}
