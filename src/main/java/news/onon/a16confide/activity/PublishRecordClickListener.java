/*
 * Handles buttons in the back-record dialog, which is read from the clicked view's tag under
 * tag_first.
 */
package news.onon.a16confide.activity;

import android.view.View;

import news.onon.a16confide.R;
import news.onon.a16confide.dialog.BackRecordDialog;
import news.onon.a16confide.utils.VolleyHelper;

class PublishRecordClickListener implements View.OnClickListener {

    final PublishRecordActivity activity;

    PublishRecordClickListener(PublishRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BackRecordDialog dialog = (BackRecordDialog) view.getTag(R.id.tag_first);
        // Every button dismisses the dialog. A view without that tag yields null here and dismiss
        // throws.
        dialog.dismiss();
        switch (view.getId()) {
            // The confirm button stops the work the uploading flag selects: the upload task when
            // false, or the Volley requests tagged with the activity when true. It then finishes
            // the activity.
            case R.id.bt_do:
                if(!activity.uploading) {
                    activity.uploadTask.cancel();
                } else {
                    VolleyHelper.getRequestQueue().cancelAll(activity);
                }
                activity.finish();
                break;
            default:
                break;
        }
    }
}
