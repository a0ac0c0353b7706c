/*
 * Lists songs, showing each one's title, album and singer in a SongViewHolder inflated from
 * item_list_record_back_music. addSongs appends and redraws. Callers read entries through getSong,
 * because getItem returns null.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.Song;

public class SongAdapter extends ViewHolderAdapter {
    private ArrayList<Song> songs;

    public SongAdapter(Context context) {
        super(context);
        songs = new ArrayList<>();
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_list_record_back_music, parent, false));
    }

    public Song getSong(int position) {
        return songs.get(position);
    }

    /**
     * Appends and never replaces, so adding the same songs again shows them twice.
     */
    public void addSongs(ArrayList<Song> songs) {
        this.songs.addAll(songs);
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, int position) {
        // Returns before touching the holder while the list is empty.
        if (songs.size() == 0)
            return;
        SongViewHolder holder = (SongViewHolder) viewHolder;
        String title = songs.get(position).getTitle();
        // An empty or null value shows the literal "unknow" rather than blank text; album and
        // singer below follow the same rule.
        holder.titleView.setText(TextUtils.isEmpty(title) ? "unknow" : title);
        String album = songs.get(position).getAlbum();
        holder.albumView.setText(TextUtils.isEmpty(album) ? "unknow" : album);
        String singer = songs.get(position).getSinger();
        holder.singerView.setText(TextUtils.isEmpty(singer) ? "unknow" : singer);
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
