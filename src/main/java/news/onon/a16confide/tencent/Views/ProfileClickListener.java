/*
 * Click handler in the live activity's receiver list: the clicked view's tag_first holds a key,
 * the adapter maps it to a TIMUserProfile, and fetchMemberInfo carries on with that profile.
 */
package news.onon.a16confide.tencent.Views;

import android.view.View;

import com.tencent.TIMUserProfile;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.DebugLog;

class ProfileClickListener implements View.OnClickListener {
    final LiveSendActivity activity;
     ProfileClickListener(LiveSendActivity liveSendActivity) {
        this.activity = liveSendActivity;
    }

    @Override
    public void onClick(View view) {
        DebugLog.logDebug(view.getTag(R.id.tag_first)+"id");

        TIMUserProfile profile = activity.receiversAdapter.getProfile((String) view.getTag(R.id.tag_first));
        activity.fetchMemberInfo(profile);
    }
}
