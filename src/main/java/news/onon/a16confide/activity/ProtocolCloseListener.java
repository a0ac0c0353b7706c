/*
 * Click listener that finishes the protocol activity, closing that screen when its attached view
 * is tapped.
 */
package news.onon.a16confide.activity;

import android.view.View;

class ProtocolCloseListener implements View.OnClickListener {

    final ProtocolActivity activity;

    ProtocolCloseListener(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
