/*
 * Looks up, once per inflated song row, the title, album and author text views and the album cover
 * image by id, keeping the owning SongAdapter, whose bindViewHolder writes the three texts.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;

class SongViewHolder extends BaseViewHolder {
    final SongAdapter adapter;
    TextView titleView;
    TextView albumView;
    TextView singerView;
    private ImageView coverView;

    public SongViewHolder(SongAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.tv_titile);
        albumView = (TextView) view.findViewById(R.id.tv_album);
        singerView = (TextView) view.findViewById(R.id.tv_author);
        coverView = (ImageView) view.findViewById(R.id.iv_album_cover);
    }
}
