/*
 * List adapter that shows live rooms and past records as one list. Positions below the room count
 * show rooms, and later positions show records offset by that count. Both kinds fill the same row
 * layout but differ in the avatar source, the animated tag drawable, and which bean fields feed
 * the counts and labels. Rows are produced through ViewHolderAdapter, which calls createViewHolder
 * and bindViewHolder.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.beans.Room;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.DensityUtil;

public class LiveRecordAdapter extends ViewHolderAdapter {

    public LiveRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_live_record, parent, false);
        return new LiveRecordViewHolder(this,view);
    }

    /**
     * Badge background colors, chosen by position modulo 5, so position 7 uses index 2.
     */
    private int[] colors = {-1616812, -1594796, -11231769, -11212875, -7645977};
    private ArrayList<Room> liveRooms = new ArrayList<>();
    private ArrayList<RecordBean> records = new ArrayList<>();;


    /**
     * Empties both lists and refreshes the list at once.
     */
    public void clear() {
        liveRooms.clear();
        records.clear();
        notifyDataSetChanged();
    }

    public void addLiveRooms(ArrayList<Room> data) {
        liveRooms.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces both lists; unlike clear and the add methods, it does not call
     * notifyDataSetChanged.
     */
    public void setData(ArrayList<Room> datas1,ArrayList<RecordBean> datas2){
        records.clear();
        liveRooms.clear();
        liveRooms.addAll(datas1);
        records.addAll(datas2);
    }


    @Override
    public void bindViewHolder(BaseViewHolder hold, int position) {
        ((GradientDrawable) ((LiveRecordViewHolder) hold).typeText.getBackground().mutate()).setColor(colors[position % colors.length]);


        // With 2 rooms and 3 records, positions 0 and 1 bind rooms and position 3 binds
        // records[1].
        if(liveRooms.size()>position) {
            Glide.with(context).load(liveRooms.get(position).getAnchorHeadImgUrl()).centerCrop().into(((LiveRecordViewHolder) hold).avatar);
            Glide.with(context).load(R.drawable.living).asGif().into(((LiveRecordViewHolder) hold).liveTag);
            ((LiveRecordViewHolder) hold).titleText.setText(liveRooms.get(position).getTitle());
            ((LiveRecordViewHolder) hold).likeCountText.setText(DensityUtil.formatCount(liveRooms.get(position).getLikeCount()));
            ((LiveRecordViewHolder) hold).listenerCountText.setText(DensityUtil.formatCount(liveRooms.get(position).getListenerCount()));
            ((LiveRecordViewHolder) hold).authorText.setText(liveRooms.get(position).getAnchorName());
            ((LiveRecordViewHolder) hold).typeText.setText(liveRooms.get(position).getTypeName());
        }else {
            Glide.with(context).load(records.get(position-liveRooms.size()).getUserhead()).centerCrop().into(((LiveRecordViewHolder) hold).avatar);
            // The ended-broadcast gif is cached from its source, and records use their click count
            // as the listener figure.
            Glide.with(context).load(R.drawable.lived).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(((LiveRecordViewHolder) hold).liveTag);
            ((LiveRecordViewHolder) hold).titleText.setText(records.get(position-liveRooms.size()).getTitle());
            ((LiveRecordViewHolder) hold).likeCountText.setText(DensityUtil.formatCount(records.get(position-liveRooms.size()).getLikecount()));
            ((LiveRecordViewHolder) hold).listenerCountText.setText(DensityUtil.formatCount(records.get(position-liveRooms.size()).getClickcount()));
            ((LiveRecordViewHolder) hold).authorText.setText(records.get(position-liveRooms.size()).getUsernick());
            ((LiveRecordViewHolder) hold).typeText.setText(records.get(position-liveRooms.size()).getModulename());
        }

    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void addRecords(ArrayList<RecordBean> data) {
        records.addAll(data);
        notifyDataSetChanged();
    }

    // Live rooms come first, followed by the records
    public Object getMergedItem(int position) {
        DebugLog.logDebug(position+"mLiveDatas=="+liveRooms.size()+"mRecordDatas=="+records.size());
        return position < liveRooms.size() ? liveRooms.get(position) : records.get(position - liveRooms.size());
    }

    @Override
    public int getCount() {
        // The total covers both lists, matching the split used in bindViewHolder and
        // getMergedItem.
        return liveRooms.size() + records.size();
    }


}
