/*
 * Holds the single avatar image of one receiver row for LiveReceiversRecyclerAdapter, looked up by
 * id once when the row view is created.
 */
package news.onon.a16confide.tencent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import news.onon.a16confide.R;

class ReceiverViewHolder extends RecyclerView.ViewHolder {
    final LiveReceiversRecyclerAdapter adapter;
    ImageView avatar;

    public ReceiverViewHolder(LiveReceiversRecyclerAdapter liveReceiversRecyclerAdapter, View view) {
        super(view);
        this.adapter = liveReceiversRecyclerAdapter;
        avatar = (ImageView) view.findViewById(R.id.iv_receiver_img);
    }
}
