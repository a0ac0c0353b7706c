/*
 * Base row holder keeping the inflated row view and the adapter that created it.
 */
package news.onon.a16confide.adapter;

import android.view.View;

public class BaseViewHolder {
    View itemView;
    final ViewHolderAdapter adapter;
    public BaseViewHolder(ViewHolderAdapter adapter,View view) {
        this.adapter=adapter;
        itemView=view;
    }
}
