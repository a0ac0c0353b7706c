/*
 * Shows the cry wall history as an editable list with three row layouts: text posts, voice posts
 * and deleted posts. getItemViewType picks the layout from each bean, createViewHolder inflates
 * the matching holder, and bindViewHolder fills it, first syncing the edit checkbox and click tags
 * for every row. A tap on a voice row's play icon goes to a HistoryItemClickListener, which writes
 * the position into the icon's tag and calls the listener set through setItemActionListener. Later
 * binds read that tag back to choose the playing or stopped look.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.base.EditableListAdapter;
import news.onon.a16confide.beans.CryWallHistoryBean;
import news.onon.a16confide.utils.TimeFormatUtils;

public class CryWallHistoryAdapter extends EditableListAdapter {
    /**
     * View type codes returned by getItemViewType and matched in createViewHolder; they must stay
     * distinct.
     */
    private final int typeDelete = 0;
    private final int typeText = 1;
    private final int typeVoice = 2;

    /**
     * Position of the voice row shown as playing; -1 means none until a play icon tag is read in
     * bindViewHolder.
     */
    private int playingPosition = -1;
    HistoryItemActionListener historyItemActionListener;

    public CryWallHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeText) {
            return new TextHistoryViewHolder(this, View.inflate(context,
                    R.layout.item_list_crywallhistory_text, null));
        } else if (viewType == typeVoice) {
            return new VoiceHistoryViewHolder(this, View.inflate(context,
                    R.layout.item_list_crywallhistory_voice, null));
        } else if (viewType == typeDelete) {
            return new DeleteViewHolder(this, View.inflate(context,
                    R.layout.item_crywallhistory_delete, null));
        } else {
            // Unknown view types get no holder; getItemViewType only returns the three codes
            // above.
            return null;
        }
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, int position) {
        CryWallHistoryBean historyItem = (CryWallHistoryBean) items.get(position);

        // Every holder from createViewHolder extends EditViewHolder, so this cast holds for all
        // three row types, and the checkbox mirrors the bean's edit flag.
        EditViewHolder baseHolder = (EditViewHolder) viewHolder;
        baseHolder.editCheckBox.setChecked(items.get(position).isEdit());

        // The row is tagged with its position and wailing id before the shared clickListener is
        // attached, so a click can be traced back to this item.
        viewHolder.itemView.setTag(R.id.view_tag_position, position);
        viewHolder.itemView.setTag(R.id.tag_first, historyItem.getWailingId());
        viewHolder.itemView.setOnClickListener(clickListener);

        if (getItemViewType(position) == typeText) {
            TextHistoryViewHolder currentViewHolder = (TextHistoryViewHolder) viewHolder;

            applyEditLayout(currentViewHolder.contentLayout, baseHolder.editCheckBox);

            Glide.with(context)
                    .load(historyItem.getHeadImgUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.touxiang1)
                    .error(R.mipmap.touxiang1).into(currentViewHolder.headImage);
            currentViewHolder.contentText.setText(historyItem.getContent());
            currentViewHolder.titleText.setText(historyItem.getTitle());
            // Mood 1 shows the sad icon and 2 the happy one; any other value leaves whatever icon
            // the view already had.
            if (historyItem.getMood() == 1) {
                currentViewHolder.moodIcon.setImageResource(R.mipmap.sad_small);
            } else if (historyItem.getMood() == 2) {
                currentViewHolder.moodIcon.setImageResource(R.mipmap.happy_small);
            }
            currentViewHolder.timeText.setText(historyItem.getCreateTime());
            currentViewHolder.nicknameText.setText(historyItem.getNickname());
        }

        if (getItemViewType(position) == typeVoice) {
            VoiceHistoryViewHolder currentViewHolder = (VoiceHistoryViewHolder) viewHolder;

            applyEditLayout(currentViewHolder.contentLayout, baseHolder.editCheckBox);

            Glide.with(context)
                    .load(historyItem.getHeadImgUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.touxiang1)
                    .error(R.mipmap.touxiang1).into(currentViewHolder.headImage);
            if (historyItem.getMood() == 1) {
                currentViewHolder.moodIcon.setImageResource(R.mipmap.sad_small);
            } else if (historyItem.getMood() == 2) {
                currentViewHolder.moodIcon.setImageResource(R.mipmap.happy_small);
            }
            // A new listener is made on each bind so it carries this row's holder and position.
            currentViewHolder.playIcon.setOnClickListener(new HistoryItemClickListener(this, currentViewHolder, position));
            currentViewHolder.titleText.setText(historyItem.getTitle());
            currentViewHolder.timeText.setText(historyItem.getCreateTime());
            currentViewHolder.nicknameText.setText(historyItem.getNickname());
            currentViewHolder.durationText.setText(TimeFormatUtils.formatVoiceDuration(historyItem.getVoiceDuration()));

            // the play icon's tag holds the position that was last tapped
            try {
                // Unboxing a null tag throws, and the exception is ignored, so playingPosition
                // keeps its value from an earlier bind. Example: a tap on row 3 sets this icon's
                // tag to 3; binding position 3 into this holder takes the playing branch, while
                // binding position 5 into it shows the stopped look.
                playingPosition = (int) currentViewHolder.playIcon.getTag();
            } catch (Exception e) {
            }

            if (playingPosition != position) {
                currentViewHolder.playIcon.setImageResource(R.mipmap.suspended);
                // The duration text's left compound drawable must be an AnimationDrawable; frame 0
                // is selected before stopping so it rests on its first frame.
                AnimationDrawable animationDrawable = (AnimationDrawable) currentViewHolder.durationText.getCompoundDrawables()[0];
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            } else {
                // The playing row restarts its animation from the first frame.
                currentViewHolder.playIcon.setImageResource(R.mipmap.play);
                AnimationDrawable animationDrawable = (AnimationDrawable) currentViewHolder.durationText.getCompoundDrawables()[0];
                animationDrawable.selectDrawable(0);
                animationDrawable.start();
            }
        }

        if (getItemViewType(position) == typeDelete) {
            DeleteViewHolder currentViewHolder = (DeleteViewHolder) viewHolder;
            // Deleted rows only get the edit layout applied; no content fields are filled.
            applyEditLayout(currentViewHolder.contentLayout, baseHolder.editCheckBox);
        }
    }

    public void setItemActionListener(HistoryItemActionListener itemActionListener) {
        this.historyItemActionListener = itemActionListener;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the bean's wailing id rather than the position, so an item keeps its id
        // when rows move.
        return ((CryWallHistoryBean) items.get(position)).getWailingId();
    }

    @Override
    public int getItemViewType(int position) {
        CryWallHistoryBean historyItem = (CryWallHistoryBean) items.get(position);
        // The delete flag wins over the type, so a deleted voice post still uses the delete
        // layout. Type 0 maps to text, 1 to voice, and any other type falls back to text.
        if (historyItem.isDel()) {
            return typeDelete;
        } else if (historyItem.getType() == 0) {
            return typeText;
        } else if (historyItem.getType() == 1) {
            return typeVoice;
        } else {
            return typeText;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }
}
