/*
 * Value callback for a room-enter attempt on LiveSendActivity1 that carries the retry count along.
 * On success it calls joinLiveRoom with the same count and true.
 */
package news.onon.a16confide.tencent.Views;

import com.tencent.TIMValueCallBack;

class LiveSendEnterRoomCallback implements TIMValueCallBack<String>{
        final LiveSendActivity1 activity;
        final int retryCount;

        LiveSendEnterRoomCallback(LiveSendActivity1 activity, int retryCount) {
            this.activity = activity;
            this.retryCount = retryCount;
        }

        @Override
        public void onError(int i, String s) {
            if (i == 10025) {
                // 错误码10025也按成功处理
                activity.joinLiveRoom(retryCount, true);
            }else {
                // Any other error code goes to doNothing and not to joinLiveRoom.
                activity.  doNothing();
            }
        }

        @Override
        public void onSuccess(String result) {
            activity.joinLiveRoom(retryCount, true);

        }
    }
