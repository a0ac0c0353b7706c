/*
 * A media control bar for a recording. It has collect, like, loop, share and play/pause icons, a
 * seek bar, and current-time and duration labels. Each icon's selected state shows the current
 * state. A click asks the SwitchView for the opposite state, and the caller reports the result
 * back through setCollected, setLiked, setPlay or setRecycle. Clicks are forwarded only while the
 * bar is visible and a listener has been set. setData, or setDuration, must run before
 * setProgress, which divides by the duration.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.Presenter.callback.SwitchView;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.TimeFormatUtils;

/**底部记录模块（直接负责与 SwitchView 接口通信）
 */
public class RecordReceiveView extends RelativeLayout implements View.OnClickListener {

    private ImageView recycleIcon;
    private ImageView collectIcon;
    private ImageView likeIcon;
    private ImageView shareIcon;
    private ImageView playIcon;
    private SeekBar progressBar;
    private TextView currentTimeText;
    private TextView durationText;
    /**
     * Holds the duration in milliseconds. It is set through setDuration and is the divisor in
     * setProgress.
     */
    private long duration;
    private boolean transparent = false;
    private Context context;
    SwitchView mediaListener;

    /**
     * This constructor does not inflate anything. It exists so the transparent constructor can set
     * its flag before initViews runs.
     */
    public RecordReceiveView(Context context) {
        super(context);
    }

    public RecordReceiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;

        initViews();


    }

    public RecordReceiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initViews();
    }

    /**
     * transparent must be set before initViews, because initViews reads it only once while
     * inflating. That is why this chains to the constructor that skips initViews.
     */
    public RecordReceiveView(Context context,boolean transparent) {
        this(context);
        this.transparent=transparent;
        this.context=context;
        initViews();
    }

    private void initViews() {

        // The layout is attached directly to this view, so the findViewById calls below search the
        // inflated children.
        View inflate=View.inflate(context,R.layout.sub_layout_record_media_control,this);
        if (transparent){
            DebugLog.logDebug("ini");
            // The layout's own background is made transparent only when the bar was built with
            // transparent set.
            findViewById(R.id.ll_baseview).setBackgroundColor(Color.TRANSPARENT);
        }

        collectIcon = (ImageView) findViewById(R.id.iv_collect);
        likeIcon = (ImageView) findViewById(R.id.iv_like);
        recycleIcon = (ImageView) findViewById(R.id.iv_recycle);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        playIcon = (ImageView) findViewById(R.id.iv_start_stop);
        currentTimeText = (TextView) findViewById(R.id.tv_cur_time);
        durationText = (TextView) findViewById(R.id.tv_duration);

        progressBar = (SeekBar) findViewById(R.id.media_controller_progress);
        progressBar.setOnSeekBarChangeListener(new SeekListener(this));

        collectIcon.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        recycleIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        playIcon.setOnClickListener(this);
    }



    /**
     * The duration is given in seconds and stored in milliseconds. For example, 90 becomes 90000,
     * and the label is formatted from 90.
     */
    public void setData(boolean isCollect, boolean  isLike, long duration, SwitchView  mediaListener) {
        this.mediaListener=mediaListener;

        setCollected(isCollect);
        collectIcon.setOnClickListener(this);

        setLiked(isLike);
        likeIcon.setOnClickListener(this);

        // duration is given in seconds
        this.setDuration(duration*1000);

    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start_stop:
                if (mediaListener!=null&&getVisibility()==VISIBLE) {
                    // This asks for the opposite of the play icon's current selected state. The
                    // icon itself changes only when the caller calls setPlay.
                    mediaListener.setPaused(!playIcon.isSelected());
                }
                break;
            case R.id.iv_share:
                if (mediaListener!=null&&getVisibility()==VISIBLE) {
                    mediaListener.onShareClick();
                }
                break;
            case R.id.iv_collect:
                if (mediaListener!=null&&getVisibility()==VISIBLE) {

                    mediaListener.onCollectClick(!collectIcon.isSelected());
                    DebugLog.logDebug("iv_collect.isSelected()"+collectIcon.isSelected());
                    // The icon stays unclickable until setCollected re-enables it, so repeated
                    // taps cannot send more requests before the result arrives.
                    collectIcon.setClickable(false);
                }
                break;
            case R.id.iv_like:
                if (mediaListener!=null&&getVisibility()==VISIBLE) {
                    mediaListener.onLikeClick(!likeIcon.isSelected());
                    // Like collect, the icon stays unclickable until setLiked is called with the
                    // outcome.
                    likeIcon.setClickable(false);
                }
                break;
            case R.id.iv_recycle:
                if (mediaListener!=null&&getVisibility()==VISIBLE) {
                    // This requests the opposite loop state. The icon changes only through
                    // setRecycle.
                    mediaListener.setLooping(!recycleIcon.isSelected());
                }
                break;
        }
    }

    /**
     * Reports the collect state and makes the icon clickable again after a click disabled it.
     */
    public void setCollected(boolean collected) {
        collectIcon.setSelected(collected);
        collectIcon.setClickable(true);
    }
    public void setLiked(boolean liked) {
        likeIcon.setSelected(liked);
        likeIcon.setClickable(true);
    }

    public void setPlay(boolean play) {
        playIcon.setSelected(play);
    }

    /**
     * length is the playback position in milliseconds, and the seek bar gets it as a percentage of
     * the duration. For example, 45000 out of 90000 gives 50, and the label is formatted from 45
     * seconds. A duration of 0 makes the long division throw ArithmeticException.
     */
    public void setProgress(int length) {
        progressBar.setProgress((int) (length * 100 / duration));
        currentTimeText.setText(TimeFormatUtils.formatDurationFull(length / 1000));
    }


    public void setRecycle(boolean isRecycled) {
       recycleIcon.setSelected(isRecycled);
    }

    /**
     * duration is in milliseconds, and the label shows whole seconds.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        durationText.setText(TimeFormatUtils.formatDurationFull(duration / 1000));
    }
}
