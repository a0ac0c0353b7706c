/*
 * Drives a wheel view's scroll animation by polling its scroller once per message. Each pass
 * advances the scroller, scrolls the view by the change in Y since the last pass, and re-sends the
 * same message until the scroller finishes. Message code 0 ends a fling; any other code ends a
 * snap.
 */
package news.onon.a16confide.view.wheelview;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final WheelView wheelView;

    ScrollHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    public void handleMessage(Message message) {
        this.wheelView.scroller.computeScrollOffset();
        int currY = this.wheelView.scroller.getCurrY();
        // The delta is previous minus current, so a scroller moving from 100 to 130 gives -30.
        int delta = this.wheelView.lastScrollY - currY;
        this.wheelView.lastScrollY = currY;
        if(delta != 0) {
            this.wheelView.doScroll(delta);
        }

        // Y values are ints, so this only holds when current equals final. Forcing finish there
        // stops polling without waiting out the scroller's remaining duration.
        if(Math.abs(currY - this.wheelView.scroller.getFinalY()) < 1) {
            currY = this.wheelView.scroller.getFinalY();
            this.wheelView.scroller.forceFinished(true);
        }

        // keep polling until the scroller is done, then report which kind of scroll ended
        if(!this.wheelView.scroller.isFinished()) {
            this.wheelView.handler.sendEmptyMessage(message.what);
        } else if(message.what == 0) {
            this.wheelView.onFlingFinished();
        } else {
            this.wheelView.onSnapFinished();
        }

    }
}
