/*
 * Action callback that, when executed, calls LiveReceiveActivity's onActivityResult with request
 * code 219, RESULT_OK and a null data intent. The activity's result handling for that code then
 * runs without a real returned result.
 */
package news.onon.a16confide.tencent.Views;

import android.app.Activity;

import news.onon.a16confide.listeners.ActionCallback;

class LiveReceiveActivityResultCallback  implements ActionCallback{
        final LiveReceiveActivity activity;

        LiveReceiveActivityResultCallback(LiveReceiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public void execute() {
            activity.  onActivityResult(219, Activity.RESULT_OK,null);
        }
    }
