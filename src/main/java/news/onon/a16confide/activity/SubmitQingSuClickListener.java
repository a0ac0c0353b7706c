/*
 * Submit button handler for the confide form. Once validation passes, a voice post (type 1) whose
 * voiceUrl does not yet start with http is uploaded first. Otherwise the built JSON is sent
 * through the presenter and a loading indicator is shown.
 */
package news.onon.a16confide.activity;

import android.view.View;

import org.json.JSONObject;

import news.onon.a16confide.Presenter.ConfidePresenter;
import news.onon.a16confide.view.SafeClickListener2;

class SubmitQingSuClickListener extends SafeClickListener2 {
    final SubmitQingSuActivit activity;

    SubmitQingSuClickListener(SubmitQingSuActivit activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        if (activity.validateSubmit()) {
            if (activity.submitType == 1 && !activity.voiceUrl.startsWith("http")) {
                activity.uploadVoice();
            } else {
                JSONObject submitJson = activity.buildSubmitJson();
                // The presenter is created on the first submit and reused on later taps.
                if (activity.submitPresenter == null) {
                    activity.submitPresenter = new ConfidePresenter(activity.context, activity);
                }
                activity.submitPresenter.submitConfide(submitJson);
                activity.showLoading();

            }
        }
    }
}
