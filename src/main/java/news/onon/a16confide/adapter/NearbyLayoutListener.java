package news.onon.a16confide.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import news.onon.a16confide.beans.NearbyDataBean;

class NearbyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NearbyAdapter outer;
    final NearbyViewHolder holder;
    // The bean bound with this listener; outer.currentBean moves on as later rows bind.
    final NearbyDataBean bean;

    NearbyLayoutListener(NearbyAdapter outer, NearbyViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
        this.bean = outer.currentBean;
    }

    @Override
    public void onGlobalLayout() {
        // w is the available width and tw is the text width on one line. The text is measured
        // before its size is set to 12sp.
        int w = holder.signView.getMeasuredWidth();
        String s = holder.signView.getText().toString();
        float tw = holder.signView.getPaint().measureText(s);
        holder.signView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // Text wider than the view overflows, so the expand icon is shown and bound.
        if (tw > w) {
            bean.setVisibility(true);
            holder.jiaoIcon.setVisibility(View.VISIBLE);
            outer.bindSignToggle(holder.jiaoIcon, holder.signView);
        } else {
            bean.setVisibility(false);
            holder.jiaoIcon.setVisibility(View.GONE);
        }

        // The listener removes itself so the check runs only once for each bind.
        holder.signView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
