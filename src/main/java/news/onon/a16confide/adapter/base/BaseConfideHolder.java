/*
 * Holds the views every confide row shares: the edit check box, the clickable middle area, the
 * outer view that takes bottom padding, and the sub layout that shifts in edit mode.
 * ConfideAdapter reads these for all three row types.
 */
package news.onon.a16confide.adapter.base;

import android.view.View;
import android.widget.ImageView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;

class BaseConfideHolder extends BaseViewHolder {

    final ConfideAdapter adapter2;
    ImageView checkBox;
    protected View subLayout;
    View midView;
    protected View baseView;

    public BaseConfideHolder(ConfideAdapter adapter,View view) {
        super(adapter, view);
        adapter2=adapter;
        checkBox = (ImageView) view.findViewById(R.id.iv_check);
        midView = view.findViewById(R.id.rl_mid_view);
        baseView = view.findViewById(R.id.ll_baseview);
        subLayout = view.findViewById(R.id.layout_sub_layout);
    }


}
