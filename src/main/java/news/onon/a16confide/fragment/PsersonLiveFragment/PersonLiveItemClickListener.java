/*
 * Handles taps on PersonLiveFragment's record list. It maps the list position to an adapter index
 * and copies the listen count into the click count. A type 0 record then has its detail loaded
 * behind a wait dialog, and a type 1 record opens RecordReceiveActivity for a result.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import news.onon.a16confide.activity.RecordReceiveActivity;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.utils.DebugLog;

class PersonLiveItemClickListener implements AdapterView.OnItemClickListener {
    final PersonLiveFragment fragment;

    PersonLiveItemClickListener(PersonLiveFragment personLiveFragment) {
        this.fragment = personLiveFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DebugLog.logVerbose("PersonLiveFragment___position" + position);
        // Positions 0 and 1 are ignored; position 2 is adapter item 0, so a tap at position 5
        // reads item 3.
        if (position - 2 >= 0) {
            RecordBean bean = (RecordBean) fragment.adapter.getItem(position - 2);
            bean.setClickcount(bean.getListenCount());
            DebugLog.logVerbose("PersonLiveFragment___position"+bean.getType());
            if (bean.getType() == 0) {
                // The dialog is created lazily because this may run before the fragment has one.
                if (fragment.loadingDialog == null) {
                    fragment.loadingDialog = new WaitDialog(fragment.context);
                }
                fragment.loadingDialog.show();
                fragment.loadRecordDetail(bean.getId(), 0, position - 2);
            } else if(bean.getType() == 1) {
                Intent intent = new Intent(fragment.context, RecordReceiveActivity.class);
                intent.putExtra("STARTPARAM_1", bean);
                intent.putExtra("STARTPARAM_2", position - 2);
                fragment.startActivityForResult(intent, 106);
            }
        }
    }
}
