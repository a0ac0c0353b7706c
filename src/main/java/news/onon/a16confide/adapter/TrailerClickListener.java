/*
 * Handles a click on one ViewPagerAdapter item: at click time it fetches the trailer at its
 * captured position and passes it to the adapter's listener, if one is set.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.beans.Trailer;

class TrailerClickListener implements View.OnClickListener {
    final int position;
    final ViewPagerAdapter adapter;

    TrailerClickListener(ViewPagerAdapter viewPagerAdapter, int i) {
        this.adapter = viewPagerAdapter;
        this.position = i;
    }

    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onTrailerClick(this.adapter.trailers.get(this.position));
        }
    }
}
