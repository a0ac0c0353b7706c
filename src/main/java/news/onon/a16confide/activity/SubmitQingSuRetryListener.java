/*
 * Forwards the voice view's auto-stop event to the submit activity's stopRecording method.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.view.OnVoiceAutoStopListener;

class SubmitQingSuRetryListener implements OnVoiceAutoStopListener {
    final SubmitQingSuActivit activity;

    SubmitQingSuRetryListener(SubmitQingSuActivit activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoStop() {
        activity.stopRecording();
    }
}
