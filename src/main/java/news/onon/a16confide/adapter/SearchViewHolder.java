/*
 * Holds the search text of the home list's search row; the adapter adjusts its top margin once,
 * when the holder is created, not on each bind.
 */
package news.onon.a16confide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.R;

class SearchViewHolder extends RecyclerView.ViewHolder {
    final HomeFragmentRecyclerAdapter adapter;
    public TextView searchText;

    public SearchViewHolder(HomeFragmentRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.searchText = (TextView) itemView.findViewById(R.id.tv_search);
        adapter.adjustTopMargin(searchText);
    }
}
