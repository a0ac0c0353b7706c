/*
 * Holds the classify row of the home list, keeping the adapter and the CenterView found once at
 * construction so binding can fill it without further lookups.
 */
package news.onon.a16confide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CenterView;

class ClassifyViewHolder extends RecyclerView.ViewHolder {
    final HomeFragmentRecyclerAdapter adapter;
    public final CenterView classifyView;

    public ClassifyViewHolder(HomeFragmentRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.classifyView = (CenterView) itemView.findViewById(R.id.cv_classify);
    }
}
