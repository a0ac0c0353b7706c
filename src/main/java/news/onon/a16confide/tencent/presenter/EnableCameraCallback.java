/*
 * Records which camera is active once an enable-camera request completes: on a zero result it sets
 * the controller's frontCamera to true when the value given at construction is 0, and to false
 * otherwise.
 */
package news.onon.a16confide.tencent.presenter;

import android.util.Log;

import com.tencent.av.sdk.AVVideoCtrl;

class EnableCameraCallback extends AVVideoCtrl.EnableCameraCompleteCallback {
    final AvController presenter;
    final int enableResult;

    EnableCameraCallback(AvController presenter, int enableResult) {
        this.presenter = presenter;
        this.enableResult = enableResult;
    }

    protected void onComplete(boolean enabled, int result) {
        super.onComplete(enabled, result);
        Log.i("dami", "createlive enableCamera result " + result);
        // A nonzero result leaves frontCamera unchanged.
        if(result == 0) {
            if(this.enableResult == 0) {
                this.presenter.frontCamera = true;
            } else {
                this.presenter.frontCamera = false;
            }
        }

    }
}
