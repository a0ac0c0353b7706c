/*
 * When the voice view reports an automatic stop, tells CryWallEditActivity to run stopRecording so
 * that it ends the recording itself.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.view.OnVoiceAutoStopListener;

class EditReloadCallback implements OnVoiceAutoStopListener {
    final CryWallEditActivity activity;

    EditReloadCallback(CryWallEditActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onAutoStop() {
        this.activity.stopRecording();
    }
}
