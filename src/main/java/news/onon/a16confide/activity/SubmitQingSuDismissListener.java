/*
 * When the attached dialog is dismissed, shows a published-successfully toast, sets result code
 * 201 for the caller and finishes the submit screen.
 */
package news.onon.a16confide.activity;

import android.content.DialogInterface;

import news.onon.a16confide.utils.ToastUtils;

class SubmitQingSuDismissListener implements DialogInterface.OnDismissListener {
    final SubmitQingSuActivit activity;

    SubmitQingSuDismissListener(SubmitQingSuActivit activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ToastUtils.showToast(activity.context, "发布成功");
        activity.setResult(201);
        activity.finish();
    }
}
