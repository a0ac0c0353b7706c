/*
 * Row holder for view type 0, the text confide row. It looks up the content, title, time,
 * nickname, type label and avatar views once, so bindViewHolder can fill them on each bind without
 * further lookups.
 */
package news.onon.a16confide.adapter.base;

import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;

class ConfideTextHolder extends BaseConfideHolder {

    final ConfideAdapter adapter4;
    TextView contentText;
    TextView titleText;
    TextView timeText;
    TextView nickText;
    TextView typeText;
    CircleImg avatar;

    public ConfideTextHolder(ConfideAdapter adapter,View view) {
        super(adapter, view);
        adapter4=adapter;
        contentText=(TextView)view.findViewById(R.id.tv_content);
        titleText=(TextView)view.findViewById(R.id.tv_titile);
        timeText=(TextView)view.findViewById(R.id.tv_time);
        nickText=(TextView)view.findViewById(R.id.tv_confide_nick);
        // Shows either the module name or a mood icon, chosen in bindViewHolder.
        typeText=(TextView)view.findViewById(R.id.tv_content_type);
        avatar=(CircleImg)view.findViewById(R.id.ci_user_img);
    }
}
