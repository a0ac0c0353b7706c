/*
 * Holds the views of a voice post in the cry wall history: the same header fields as a text post,
 * plus a duration text and a play icon. The play icon's tag stores the last tapped position, and
 * the duration text's left drawable is animated while that row plays.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;

public class VoiceHistoryViewHolder extends EditViewHolder {
    public ImageView playIcon;
    public CheckBox checkBox;
    public RelativeLayout contentLayout;
    public CircleImg headImage;
    public TextView nicknameText;
    public TextView timeText;
    public TextView durationText;
    public TextView titleText;
    public ImageView moodIcon;

    public VoiceHistoryViewHolder(CryWallHistoryAdapter listAdapter, View itemView) {
        super(listAdapter, itemView);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        checkBox = (CheckBox) itemView.findViewById(R.id.cb_edit);

        headImage = (CircleImg) itemView.findViewById(R.id.headmsg);
        nicknameText = (TextView) itemView.findViewById(R.id.tv_username);
        timeText = (TextView) itemView.findViewById(R.id.tv_time);
        titleText = (TextView) itemView.findViewById(R.id.tv_content_title);
        moodIcon = (ImageView) itemView.findViewById(R.id.iv_content_type);
        // The duration text must carry an AnimationDrawable as its left compound drawable, which
        // bindViewHolder starts and stops.
        durationText = (TextView) itemView.findViewById(R.id.tv_voice_time);
        playIcon = (ImageView) itemView.findViewById(R.id.iv_voice_play);
    }
}
