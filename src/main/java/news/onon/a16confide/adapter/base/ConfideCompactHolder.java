/*
 * Row holder for view type 1; it binds only the fields of BaseConfideHolder.
 */
package news.onon.a16confide.adapter.base;

import android.view.View;

class ConfideCompactHolder extends BaseConfideHolder {

    final ConfideAdapter adapter3;

    public ConfideCompactHolder(ConfideAdapter adapter,View view) {
        super(adapter, view);
        adapter3=adapter;

    }

}
