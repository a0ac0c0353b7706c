/*
 * Callback run when external capture has been switched on for the room. It marks the send activity
 * as started, then builds HLS stream parameters, starts a multi-video stream for the activity's
 * roomId and calls sendStartRequest.
 */
package news.onon.a16confide.tencent.Views;

import com.tencent.av.TIMAvManager;
import com.tencent.av.sdk.AVVideoCtrl;

class LiveSendCaptureCompleteCallback extends  AVVideoCtrl.EnableExternalCaptureCompleteCallback{
    final LiveSendRoomEventListener listener;

    LiveSendCaptureCompleteCallback(LiveSendRoomEventListener listener) {
        this.listener = listener;
    }

    @Override
             protected void onComplete(boolean success, int errCode) {
                 super.onComplete(success, errCode);
                 // isStarted gates LiveSendPreviewCallback, so camera frames are fed to capture
                 // only from here on. The flag is set whatever the success value is.
                 listener.activity.isStarted=true;
                 TIMAvManager.StreamParam streamParam = TIMAvManager.getInstance ().new StreamParam ();
                 streamParam.setEncode(TIMAvManager.StreamEncode.HLS);
                 streamParam.setChannelDescr("mimi");
                 streamParam.setChannelName("mimimi");
                 streamParam.addRateType(TIMAvManager.RateType.RATE_TYPE_550);
                 //调用推流接口
                 listener.activity.startMultiVideoStream (streamParam,listener.activity.roomId);
                 listener.activity.sendStartRequest(null);
             }
}
