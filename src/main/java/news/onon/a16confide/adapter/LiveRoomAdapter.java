/*
 * List adapter for live rooms, where each row shows the anchor avatar, the title, raw like and
 * listener counts, and a type badge colored by position. Rooms are appended with addRooms or
 * swapped with replaceRooms, and both end in a view refresh.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.Room;

public class LiveRoomAdapter extends ViewHolderAdapter {

    public LiveRoomAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_live, parent, false);
        return new LiveRoomViewHolder(this,view);
    }

    /**
     * Badge colors are cycled by position modulo 5, so position 6 uses index 1.
     */
    private int[] colors = {-1616812, -1594796, -11231769, -11212875, -7645977};

    private final ArrayList<Room> rooms = new ArrayList<>();

    /**
     * Empties the list without calling notifyDataSetChanged; replaceRooms relies on the addRooms
     * call that follows for the refresh.
     */
    public void clear() {
        rooms.clear();
    }

    public void addRooms(ArrayList<Room> data) {
        rooms.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public void bindViewHolder(BaseViewHolder hold, int position) {
        // With no rooms nothing is bound, and the row keeps the content it had when inflated or
        // recycled.
        if(rooms.size()!=0) {
            ((GradientDrawable) ((LiveRoomViewHolder) hold).typeText.getBackground().mutate()).setColor(colors[position % colors.length]);
            Glide.with(context).load(rooms.get(position).getAnchorHeadImgUrl()).centerCrop().placeholder(R.mipmap.touxiang1).into(((LiveRoomViewHolder) hold).avatar);
            ((LiveRoomViewHolder) hold).titleText.setText(rooms.get(position).getTitle());
            ((LiveRoomViewHolder) hold).likeCountText.setText(rooms.get(position).getLikeCount() + "");
            ((LiveRoomViewHolder) hold).listenerCountText.setText(rooms.get(position).getListenerCount() + "");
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
    /**
     * Returns the adapter's own list, so callers that change it alter what the adapter counts and
     * binds.
     */
    public ArrayList<Room> getRooms(){
        return rooms;
    }

    public void replaceRooms(ArrayList<Room> datas) {
        rooms.clear();
        addRooms(datas);
    }

    @Override
    public int getCount() {
        return rooms.size();
    }


}
