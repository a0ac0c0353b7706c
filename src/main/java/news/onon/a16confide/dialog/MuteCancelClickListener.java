/*
 * Used on the mute entry of a user whose profile says they are already muted. A tap only shows a
 * toast saying the mute cannot be lifted, then closes the popup.
 */
package news.onon.a16confide.dialog;

import android.content.Context;
import android.view.View;

import news.onon.a16confide.utils.ToastUtils;

class MuteCancelClickListener implements View.OnClickListener {
    final UserInfoPopup popup;
    final Context context;

    MuteCancelClickListener(UserInfoPopup popup, Context context) {
        this.popup=popup;
        this.context=context;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast(this.context,"无法取消禁言");
        this.popup.dismiss();
    }
}
