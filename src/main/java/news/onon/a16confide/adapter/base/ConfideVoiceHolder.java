/*
 * Row holder for view type 2, the voice confide row. Besides the text fields it holds the duration
 * label, which also shows elapsed time and carries the animation during playback, and the play
 * control image that ConfideAdapter tags and listens to.
 */
package news.onon.a16confide.adapter.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;

class ConfideVoiceHolder extends BaseConfideHolder {

    final ConfideAdapter adapter5;
    TextView titleText;
    TextView timeText;
    TextView nickText;
    TextView typeText;
    CircleImg avatar;
    TextView voiceTimeText;
    ImageView playControl;
    private ImageView replayIcon;

    public ConfideVoiceHolder(ConfideAdapter adapter,View view) {
        super(adapter, view);
        adapter5=adapter;
        titleText=(TextView)view.findViewById(R.id.tv_titile);
        timeText=(TextView)view.findViewById(R.id.tv_time);
        nickText=(TextView)view.findViewById(R.id.tv_confide_nick);
        typeText=(TextView)view.findViewById(R.id.tv_content_type);
        avatar=(CircleImg)view.findViewById(R.id.ci_user_img);
        voiceTimeText=(TextView)view.findViewById(R.id.tv_voice_time);
        playControl=(ImageView)view.findViewById(R.id.iv_play_control);
        replayIcon=(ImageView)view.findViewById(R.id.iv_replay);
        // The replay icon is hidden as soon as the row is created and nothing in this class shows
        // it again.
        replayIcon.setVisibility(View.GONE);
    }
}
