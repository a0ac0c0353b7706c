/*
 * Lists recorded audio entries (RecordBean) with edit-mode selection, per-row playback and a
 * publish action, building on EditableListAdapter. bindViewHolder stores each row's index in view
 * tags and attaches three shared listeners that read those tags back: EditClickListener for
 * selection or item clicks, PlayClickListener for playback and PublishClickListener for
 * publishing. Playback state is held in mediaPlayer and playingPosition and kept in step with each
 * bean's playing flag. playPosition, stopPlayer and PlayerCompletionListener change that state.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.text.DecimalFormat;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.adapter.base.EditableListAdapter;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.TimeFormatUtils;

public class RecordAdapter extends EditableListAdapter {
    public RecordAdapter(Context context) {
        super(context);
    }


    /**
     * Formats a byte count in steps of 1024 with one decimal place; with a dot as the decimal
     * separator, 500 gives "500B", 1536 gives "1.5K" and 5 * 1024 * 1024 gives "5.0M". Sizes of
     * 1024^4 bytes or more give "size: error".
     */
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("####.0");

        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            float kbsize = size / 1024f;
            return df.format(kbsize) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            float mbsize = size / 1024f / 1024f;
            return df.format(mbsize) + "M";
        } else if (size < (long) 1024 * 1024 * 1024 * 1024) {
            float gbsize = size / 1024f / 1024f / 1024f;
            return df.format(gbsize) + "G";
        } else {
            return "size: error";
        }
    }



    /**
     * Index of the row whose track is loaded, or -1 when no track is loaded.
     */
    int playingPosition = -1;

    /**
     * A tap on a new row marks the old row as not playing, releases any earlier player and starts
     * loading the new row's URL asynchronously; PlayerPreparedListener starts playback when
     * loading finishes. A tap on the loaded row pauses or resumes it. Every path ends with a
     * redraw, so the play buttons follow the beans' playing flags.
     */
    void playPosition(int position) {
        if (position != playingPosition) {
            DebugLog.logDebug("playingPosition==" + playingPosition);

            if (playingPosition != -1) {
                ((RecordBean) items.get(playingPosition)).setPlaying(false);
            }

            playingPosition = position;
            try {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = new MediaPlayer();                                //管理播放器的数据播放和数据释放等
                mediaPlayer.setDataSource(((RecordBean) items.get(playingPosition)).getUrl());
                mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
                mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                stopPlayer();
                notifyDataSetChanged();
                return;
            }
            ((RecordBean) items.get(playingPosition)).setPlaying(true);
            notifyDataSetChanged();
        } else {
            // This branch expects a live player: each path that releases the player also sets
            // playingPosition to -1, so a matching position means a player exists.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ((RecordBean) items.get(playingPosition)).setPlaying(false);
            } else {
                mediaPlayer.start();
                ((RecordBean) items.get(playingPosition)).setPlaying(true);
            }
            notifyDataSetChanged();
        }
    }

    MediaPlayer mediaPlayer;

    /**
     * One listener instance serves every row and reads the row index from its view's tag, so
     * nothing is captured per bind.
     */
    private View.OnClickListener itemClickListener3 = new EditClickListener(this);

    private View.OnClickListener publishClickListener = new PublishClickListener(this);

    private View.OnClickListener playClickListener = new PlayClickListener(this);

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(this, View.inflate(context, R.layout.item_list_record_unpublish, null));
    }

    /**
     * Leaves the player alone when none exists and always sets playingPosition to -1. The beans'
     * playing flags are not cleared here.
     */
    public void stopPlayer() {

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingPosition = -1;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        RecordViewHolder ho = (RecordViewHolder) holder;
        applyEditLayout(ho.subLayout, ho.checkBox);

        if (editMode) {
            // The checkbox state is refreshed only in edit mode.
            ho.checkBox.setSelected(items.get(position).isEdit());
        }
        // EditClickListener reads the keyed tag, and PublishClickListener and PlayClickListener
        // read the plain tags. Each tag's key and type must match what its listener reads.
        ho.midView.setTag(R.id.view_tag_position, position);
        ho.midView.setOnClickListener(itemClickListener3);
        ho.publishView.setTag(position);
        ho.publishView.setOnClickListener(publishClickListener);

        ho.playerCtrl.setTag(position);
        ho.playerCtrl.setOnClickListener(playClickListener);

        ho.playerCtrl.setSelected(((RecordBean) items.get(position)).isPlaying());
        ho.titleView.setText(((RecordBean) items.get(position)).getTitle());
        ho.durationView.setText(TimeFormatUtils.formatDurationFull(((RecordBean) items.get(position)).getDuration()));
        ho.sizeView.setText(formatSize(((RecordBean) items.get(position)).getFilesize()));

        // The last row gets 50dp of bottom padding, which is 150px at density 3. Other rows reset
        // it to 0 because row views are reused.
        if (position == items.size()-1){
            ho.baseView.setPadding(ho.baseView.getPaddingLeft(),ho.baseView.getPaddingTop(),
                    ho.baseView.getPaddingRight(),(int) (context.getResources().getDisplayMetrics().density * 50.0F));
        }else {
            ho.baseView.setPadding(ho.baseView.getPaddingLeft(),ho.baseView.getPaddingTop(),
                    ho.baseView.getPaddingRight(),0);
        }
    }
}
