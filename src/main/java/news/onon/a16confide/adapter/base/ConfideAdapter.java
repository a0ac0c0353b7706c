/*
 * Adapter for confide rows in three layouts, text, compact and voice, chosen from each item's
 * type, with one shared audio player for voice rows. A tap on a play control goes through
 * PlayClickListener to onPlayClick, which stops any current clip, records playingPosition and
 * starts a MediaPlayer that begins only once PlayerPreparedListener sees it prepared. While a clip
 * plays, ElapsedTimerHandler adds one to elapsedSeconds each second and writes it into
 * playingView. resetPlayback puts that label back to the clip's duration when playback is stopped,
 * completes or is paused. playingPosition, playingView, playingImage and elapsedSeconds are the
 * playback state these classes share.
 */
package news.onon.a16confide.adapter.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;
import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.TimeFormatUtils;

public class ConfideAdapter extends EditableListAdapter {

    private static final String storagePath = Environment.getExternalStorageDirectory()
            .getPath();

    /**
     * Only one player exists at a time; startPlayer releases the old one before creating the next.
     */
    MediaPlayer player;
    private AnimationDrawable playingAnimation;
    private int[] viewTypes = {0, 1, 2};
    private View.OnClickListener playClickListener = new PlayClickListener(this);
    /**
     * Position of the row whose clip is active, or -1 when none; resetPlayback reads it to restore
     * that row's duration text, so it must still hold the old value when playback is reset.
     */
    int playingPosition = -1;
    /**
     * Duration label of the active row, which shows elapsed time while playing; null once reset.
     */
    TextView playingView = null;
    ImageView playingImage = null;
    /**
     * Starts at -1 so the first, immediate timer tick makes it 0.
     */
    int elapsedSeconds = -1;
    /**
     * Created with the adapter, so it runs on the looper of the thread that constructs the
     * adapter.
     */
    Handler timerHandler=new ElapsedTimerHandler(this);
    public ConfideAdapter(Context context) {
        super(context);
    }
     /**
      * Tapping the active row's control stops it and clears playingPosition; tapping another row
      * first resets the previous one, then starts the new clip. For example, with row 3 playing, a
      * tap on row 5 sets row 3's icon to suspended, restores its label, shows the play icon on row
      * 5 and sets playingPosition to 5.
      */
     void onPlayClick(View view) {
        // The position tag and the tag_first label are put on the control in bindViewHolder.
        final int position = (int) view.getTag(R.id.view_tag_position);
        if(playingImage!=null)
        {
            playingImage.setImageResource(R.mipmap.suspended);
        }
        // The tapped control becomes playingImage before stopPlayback, which sets that image's
        // icon and so needs it non-null.
        playingImage=(ImageView)view;
        if (position == playingPosition) {
            stopPlayback();
            playingImage.setImageResource(R.mipmap.suspended);
            playingPosition = -1;
            return;
        }
        // stopPlayback runs before playingPosition changes, since resetPlayback uses the old
        // position to look up the duration text.
        stopPlayback();
        playingImage.setImageResource(R.mipmap.play);
        playingPosition = position;
        DebugLog.logDebug("playingPosition==" + playingPosition);
        // The label stored under tag_first becomes playingView and supplies the row position for
        // the clip URL.
        startPlayer((TextView) view.getTag(R.id.tag_first));
    }

    /**
     * The label's left compound drawable must be an AnimationDrawable, as set in bindViewHolder
     * and resetPlayback.
     */
    private void startPlayAnimation(TextView tv_playTime) {
        if (tv_playTime != null) {
            playingAnimation = (AnimationDrawable) tv_playTime.getCompoundDrawables()[0];
            playingAnimation.start();

        }
        // Checking for a pending tick keeps the timer at one tick per second when a rebind of the
        // playing row calls this again.
        if(!timerHandler.hasMessages(1))
        {
            timerHandler.sendEmptyMessage(1);
        }
    }

    private void startPlayer(View v) {
        this.playingView = (TextView) v;
        startPlayAnimation(playingView);
        if (this.player != null) {
            if (this.player.isPlaying()) {
                this.player.stop();
            }
            this.player.reset();
            this.player.release();
            this.player = null;
        }

        // prepareAsync returns at once; PlayerPreparedListener starts playback and
        // PlayerCompletionListener resets the row at the end.
        this.player = new MediaPlayer();
        try {
            final int position = (int) playingView.getTag(R.id.view_tag_position);
            // Reads the voice URL of the item at the label's position tag.
            this.player.setDataSource(((QingSuListBean) this.items.get(position)).getVoiceUrl());
            this.player.setOnPreparedListener(new PlayerPreparedListener(this));
            this.player.setOnCompletionListener(new PlayerCompletionListener(this));
            this.player.prepareAsync();
            return;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Callers must have set playingImage. The label is reset first, then the player is stopped
     * only if it is playing; clearing playingPosition is left to the caller.
     */
    private void stopPlayback() {
        resetPlayback();
        playingImage.setImageResource(R.mipmap.suspended);
        if (this.player != null && this.player.isPlaying()) {
            this.player.stop();
        }
    }
    /**
     * Stops the animation, cancels pending ticks and returns elapsedSeconds to -1, then puts the
     * formatted duration back on the active label with a new animation drawable and clears
     * playingView.
     */
    final void resetPlayback()
    {
        if (this.playingAnimation != null) {
            this.playingAnimation.stop();
            this.timerHandler.removeMessages(1);
            elapsedSeconds = -1;
        }
        if (this.playingView != null) {
            // Reads the item at playingPosition, so playingPosition must still name the active row
            // here.
            this.playingView.setText(TimeFormatUtils.formatVoiceDuration(
                  ((QingSuListBean) this.items.get(this.playingPosition)).getVoiceDuration()));
            // The label gets a new AnimationDrawable instance, which startPlayAnimation can later
            // cast and start.
            AnimationDrawable an = (AnimationDrawable) context.getResources().
                    getDrawable(R.drawable.animation_list_videc_right);
            playingView.setCompoundDrawablesWithIntrinsicBounds(an, null, null, null);


            this.playingView = null;
        }
    }
    /**
     * View types 0, 1 and 2 map to the text, compact and voice holders; any other value gets a
     * ConfideTextHolder on the item_list_collect_confind1 layout.
     */
    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;


        switch (viewType) {
            case 0:
                holder = new ConfideTextHolder(this,
                        LayoutInflater.from(this.context).inflate(R.layout.item_list_collect_confind, parent, false));
                break;
            case 1:
                holder = new ConfideCompactHolder(this,
                        LayoutInflater.from(this.context).inflate(R.layout.item_list_collect_confind1, parent, false));
                break;
            case 2:
                holder = new ConfideVoiceHolder(this,
                        LayoutInflater.from(this.context).inflate(R.layout.item_list_collect_confind2, parent, false));
                break;
            default:
                holder = new ConfideTextHolder(this,
                        LayoutInflater.from(this.context).inflate(R.layout.item_list_collect_confind1,
                                parent, false));
                break;
        }
        return holder;
    }

    /**
     * Every row first gets the edit layout, its check box state, a position tag and the shared
     * click listener on midView. Bottom padding is set in both branches, 50 dp on the last row and
     * 0 otherwise, so a recycled view that used to be last loses its extra space; at density 2.0
     * the last row gets 100 px.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindViewHolder(BaseViewHolder holder, int position) {
        QingSuListBean bean = (QingSuListBean) items.get(position);
        applyEditLayout(((BaseConfideHolder) holder).subLayout, (
                (BaseConfideHolder) holder).checkBox);
        // The check box mirrors the item's edit flag only in edit mode, where it is visible.
        if (editMode) {
            ((BaseConfideHolder) holder).checkBox.setSelected(items.get(position).isEdit());

        }
        ((BaseConfideHolder) holder).midView.setTag(R.id.view_tag_position, position);
        ((BaseConfideHolder) holder).midView.setOnClickListener(this.clickListener);
        // the last row gets extra bottom padding
        if (position == items.size() - 1) {
            ((BaseConfideHolder) holder).baseView.setPadding(
                    ((BaseConfideHolder) holder).baseView.getPaddingLeft(),
                    ((BaseConfideHolder) holder).baseView.getPaddingTop(),
                    ((BaseConfideHolder) holder).baseView.getPaddingRight(),
                    (int) (this.context.getResources().getDisplayMetrics().density * 50.0F));
        } else {
            ((BaseConfideHolder) holder).baseView.setPadding(
                    ((BaseConfideHolder) holder).baseView.getPaddingLeft(),
                    ((BaseConfideHolder) holder).baseView.getPaddingTop(),
                    ((BaseConfideHolder) holder).baseView.getPaddingRight(), 0);
        }

        // Uses the same mapping as getItemViewType, so each cast matches the holder
        // createViewHolder built.
        switch (this.getItemViewType(position)) {
            case 0:

                com.bumptech.glide.Glide.with(this.context).load(bean.getUserHead()).centerCrop().placeholder(
                        R.mipmap.touxiang1).error(R.mipmap.touxiang1)
                        .into(((ConfideTextHolder) holder).avatar);
                ((ConfideTextHolder) holder).nickText.setText(bean.getUserNick());
                ((ConfideTextHolder) holder).timeText.setText(bean.getCreateTime());
                ((ConfideTextHolder) holder).titleText.setText(bean.getTitle());
                ((ConfideTextHolder) holder).contentText.setText(bean.getContent());


                // Mood 0 shows the module name on the bg_live_type background; moods 1 and 2 drop
                // the background and put the sad_small or happy_small icon above the text.
                if (bean.getMood() == 0) {
                    ((ConfideTextHolder) holder).typeText.setBackgroundResource(R.drawable.bg_live_type);
                    ((ConfideTextHolder) holder).typeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    ((ConfideTextHolder) holder).typeText.setText(bean.getModuleName());
                } else if (bean.getMood() == 1) {
                    ((ConfideTextHolder) holder).typeText.setBackground(null);
                    ((ConfideTextHolder) holder).typeText.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.sad_small), null, null);
                } else if (bean.getMood() == 2) {
                    ((ConfideTextHolder) holder).typeText.setBackground(null);
                    ((ConfideTextHolder) holder).typeText.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.happy_small), null, null);
                }

                break;
            // The compact row binds nothing beyond the shared fields.
            case 1:


                break;
            case 2:
                com.bumptech.glide.Glide.with(this.context).load(bean.getUserHead()).centerCrop().placeholder(
                        R.mipmap.touxiang1).error(R.mipmap.touxiang1).into(
                        ((ConfideVoiceHolder) holder).avatar);
                ((ConfideVoiceHolder) holder).titleText.setText(bean.getTitle());
                ((ConfideVoiceHolder) holder).timeText.setText(bean.getCreateTime());
                ((ConfideVoiceHolder) holder).voiceTimeText.setText(
                        TimeFormatUtils.formatVoiceDuration(bean.getVoiceDuration()));
                ((ConfideVoiceHolder) holder).nickText.setText(bean.getUserNick());

                ((ConfideVoiceHolder) holder).playControl.setTag(R.id.view_tag_position, position);
                ((ConfideVoiceHolder) holder).playControl.setTag(R.id.tag_first,
                        ((ConfideVoiceHolder) holder).voiceTimeText);
                // Each bind gives the label its own AnimationDrawable, which startPlayAnimation
                // casts and starts.
                AnimationDrawable an = (AnimationDrawable)context.getResources().
                        getDrawable(R.drawable.animation_list_videc_right);
                ((ConfideVoiceHolder) holder).voiceTimeText.setCompoundDrawablesWithIntrinsicBounds(an, null, null, null);
                ((ConfideVoiceHolder) holder).voiceTimeText.setTag(R.id.view_tag_position, position);
                ((ConfideVoiceHolder) holder).voiceTimeText.setTag(R.id.tag_first, bean.getVoiceDuration());
                ((ConfideVoiceHolder) holder).playControl.setOnClickListener(this.playClickListener);

                if (bean.getMood() == 0) {
                    ((ConfideVoiceHolder) holder).typeText.setBackgroundResource(R.drawable.bg_live_type);
                    ((ConfideVoiceHolder) holder).typeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    ((ConfideVoiceHolder) holder).typeText.setText(bean.getModuleName());
                } else if (bean.getMood() == 1) {
                    ((ConfideVoiceHolder) holder).typeText.setBackground(null);
                    ((ConfideVoiceHolder) holder).typeText.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.sad_small), null, null);
                } else if (bean.getMood() == 2) {
                    ((ConfideVoiceHolder) holder).typeText.setBackground(null);
                    ((ConfideVoiceHolder) holder).typeText.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.happy_small), null, null);
                }

                // When the active row is rebound, its label shows elapsed time instead of the
                // duration and its animation restarts.
                if (position == playingPosition) {

                    ((ConfideVoiceHolder) holder).voiceTimeText.setText(TimeFormatUtils.formatMinutesSeconds(elapsedSeconds));
                    ((ConfideVoiceHolder) holder).playControl.setImageResource(R.mipmap.play);
                    startPlayAnimation(((ConfideVoiceHolder) holder).voiceTimeText);
                } else {
                    ((ConfideVoiceHolder) holder).playControl.setImageResource(R.mipmap.suspended);
                }
                break;


        }
    }

    /**
     * Does nothing when no row is active.
     */
    public void stopPlayingIfActive() {
        if (playingPosition > -1) {
            stopPlayback();
            playingPosition = -1;
        }

    }

    /**
     * Item type 0 becomes view type 0, type 1 becomes 2, and anything else 1; an item of type 5,
     * for example, uses the compact row.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 1;
        switch (((QingSuListBean) this.items.get(position)).getType()) {
            case 0:
                viewType = 0;

                break;
            case 1:
                viewType = 2;
                break;

        }
        return viewType;

    }

    @Override
    public int getViewTypeCount() {
        // Three types, matching the cases in createViewHolder.
        return viewTypes.length;
    }

    /**
     * Leaves edit mode through the base class, then stops any active clip and clears
     * playingPosition.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (playingPosition != -1) {
            stopPlayback();
            playingPosition = -1;
        }
    }


}
