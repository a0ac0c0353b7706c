/*
 * Holds the views of a text post in the cry wall history: the content layout used for the edit
 * layout, a second reference to the edit checkbox, avatar, nickname, time, title, mood icon and
 * content text, which bindViewHolder fills from the bean.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;

public class TextHistoryViewHolder extends EditViewHolder {
    public RelativeLayout contentLayout;
    public CheckBox checkBox;
    public CircleImg headImage;
    public TextView nicknameText;
    public TextView timeText;
    public TextView titleText;
    public ImageView moodIcon;
    public TextView contentText;

    public TextHistoryViewHolder(CryWallHistoryAdapter listAdapter, View itemView) {
        super(listAdapter, itemView);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        checkBox = (CheckBox) itemView.findViewById(R.id.cb_edit);

        headImage = (CircleImg) itemView.findViewById(R.id.headmsg);
        nicknameText = (TextView) itemView.findViewById(R.id.tv_username);
        timeText = (TextView) itemView.findViewById(R.id.tv_time);
        titleText = (TextView) itemView.findViewById(R.id.tv_content_title);
        // The mood icon uses the iv_content_type id; bindViewHolder sets it to the sad or happy
        // image.
        moodIcon = (ImageView) itemView.findViewById(R.id.iv_content_type);
        contentText = (TextView) itemView.findViewById(R.id.tv_content_content);
    }
}
