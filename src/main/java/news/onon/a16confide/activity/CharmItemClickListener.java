/*
 * Opens the profile page of the operator behind a tapped charm row, passing that operator's id and
 * nickname.
 */
package news.onon.a16confide.activity;

import android.view.View;
import android.widget.AdapterView;

import news.onon.a16confide.beans.CharmBean;

class CharmItemClickListener implements AdapterView.OnItemClickListener {
    CharmItemClickListener(CharmActivity activity) {
        this.activity = activity;
    }
    
    final CharmActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表带下拉头，位置减一
        CharmBean charmBean = activity.adapter.getCharm(position - 1);
        // Because the list has a pull-down header, the first data row arrives as position 1 and is
        // read from adapter index 0.
        PersonActivity.start(activity.context, charmBean.getOperatorId(), charmBean.getOperatorNick());
    }

}
