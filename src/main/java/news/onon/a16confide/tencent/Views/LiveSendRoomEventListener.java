/*
 * Room event listener for LiveSendActivity1 in which only room entry triggers work. The other room
 * events are ignored or only logged.
 */
package news.onon.a16confide.tencent.Views;

import com.tencent.av.sdk.AVRoomMulti;

import news.onon.a16confide.tencent.Controller.LiveController;
import news.onon.a16confide.utils.DebugLog;

class LiveSendRoomEventListener implements AVRoomMulti.EventListener {
    final LiveSendActivity1 activity;

    LiveSendRoomEventListener(LiveSendActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onEndpointsUpdateInfo(int i, String[] strings) {

    }

    @Override
    public void onPrivilegeDiffNotify(int i) {

    }

    @Override
    public void onSemiAutoRecvCameraVideo(String[] strings) {

    }

    @Override
    public void onRoomDisconnect(int i) {

    }

    @Override
    public void onCameraSettingNotify(int i, int i1, int i2) {

    }

    @Override
    public void onExitRoomComplete() {

    }

    @Override
    public void onRoomEvent(int i, int i1, Object o) {
        DebugLog.logDebug("enre ==565=="+i);
    }

    @Override
    public void onEnterRoomComplete(int i) {
        DebugLog.logDebug("enre ==result=="+i);
        // On result 0, the context's room is stored on LiveController, the audio service is
        // started, and external capture is switched on with a LiveSendCaptureCompleteCallback that
        // holds this listener.
        if (i == 0){
            LiveController.getInstance().setRoom(LiveController.getInstance().getAvContext().getRoom());
            activity.startAudioService();
            // That callback reaches the activity through this listener's activity field.
            LiveController.getInstance().getAvContext().getVideoCtrl().enableExternalCapture(false, new LiveSendCaptureCompleteCallback(this));
        }else {
            activity.  doNothing();
        }
    }
}
