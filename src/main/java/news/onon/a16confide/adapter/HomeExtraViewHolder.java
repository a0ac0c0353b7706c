/*
 * Holds the home list's type 4 row, keeping only the row view and the adapter that created it.
 */
package news.onon.a16confide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HomeExtraViewHolder extends RecyclerView.ViewHolder {

    public HomeExtraViewHolder(HomeFragmentRecyclerAdapter adapter,View view) {
        super(view);
        this.adapter = adapter;
    }

    final HomeFragmentRecyclerAdapter adapter;
}
