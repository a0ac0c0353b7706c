/*
 * Holds the views of one follow row: avatar, type icon, name, signature, and a follow button made
 * of a layout, an icon and a checkbox. FollowAdapter fills them in bindViewHolder and
 * bindFollowState, and FollowButtonClickListener passes the button views on to the listener.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;

class FollowViewHolder extends BaseViewHolder {
    CircleImg headImage;
    ImageView typeIcon;
    TextView nameText;
    TextView contentText;
    CheckBox followCheckBox;
    RelativeLayout followLayout;
    ImageView followIcon;

    public FollowViewHolder(FollowAdapter listAdapter, View itemView) {
        super(listAdapter, itemView);
        headImage = (CircleImg) itemView.findViewById(R.id.headmsg);
        typeIcon = (ImageView) itemView.findViewById(R.id.iv_type);
        nameText = (TextView) itemView.findViewById(R.id.tv_title_name);
        contentText = (TextView) itemView.findViewById(R.id.tv_title_content);
        // The checkbox carries the button's text and checked state, while the layout around it
        // takes the clicks and the background.
        followCheckBox = (CheckBox) itemView.findViewById(R.id.cb_follow);
        followLayout = (RelativeLayout) itemView.findViewById(R.id.fl_follow);
        followIcon = (ImageView) itemView.findViewById(R.id.iv_follow);
    }
}
