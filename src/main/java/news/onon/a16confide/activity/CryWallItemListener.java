/*
 * Handles a tap on a cry-wall item. The wait dialog is always shown, but details load only when
 * refreshAllowed is true.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.adapter.OnCryWallClickListener;
import news.onon.a16confide.beans.CryWallBean;

class CryWallItemListener implements OnCryWallClickListener {
    CryWallItemListener(CryWallActivity activity) {
        this.activity = activity;
    }
    
    final CryWallActivity activity;

    @Override
    public void onCryWallClick(int pos, CryWallBean bean) {
        activity.waitDialog.show();
        if (activity.refreshAllowed) {
            // The flag is cleared before the load starts, so a second tap during a load shows the
            // dialog without starting another request.
            activity.refreshAllowed = false;
            activity.loadDetails(pos, bean.getWailingId());
        }
    }

}
