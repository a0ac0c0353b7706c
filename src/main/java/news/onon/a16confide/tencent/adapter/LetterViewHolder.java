/*
 * Caches the views of one letter row for PersonalLetterAdapter: the base card, the avatar, and the
 * name, content and time texts.
 */
package news.onon.a16confide.tencent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;

class LetterViewHolder extends RecyclerView.ViewHolder {
    final PersonalLetterAdapter adapter;
    View itemView;
    CircleImg avatar;
    TextView nameText;
    TextView contentText;
    TextView timeText;

    public LetterViewHolder(PersonalLetterAdapter personalLetterAdapter, View view) {
        super(view);
        this.adapter = personalLetterAdapter;
        // This field hides RecyclerView.ViewHolder's own itemView and holds the cv_base child
        // instead of the whole row view.
        itemView = view.findViewById(R.id.cv_base);
        avatar = (CircleImg) view.findViewById(R.id.ci_headmsg);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        timeText = (TextView) view.findViewById(R.id.tv_time);
    }
}
