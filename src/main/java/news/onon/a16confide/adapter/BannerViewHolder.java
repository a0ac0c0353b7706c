/*
 * Holds the views of one banner row in the home list: the scrolling notice banner and its
 * enclosing base layout. Both are looked up once, when the holder is created.
 */
package news.onon.a16confide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import news.onon.a16confide.R;
import news.onon.a16confide.view.ScrollBanner;

class BannerViewHolder extends RecyclerView.ViewHolder {
    final HomeFragmentRecyclerAdapter adapter;
    public ScrollBanner bannerView;
    ViewGroup baseLayout;

    public BannerViewHolder(HomeFragmentRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.bannerView = (ScrollBanner) itemView.findViewById(R.id.sb_notices);
        baseLayout=(ViewGroup) itemView.findViewById(R.id.baseview);
    }
}
