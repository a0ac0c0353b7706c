/*
 * Drives the resend countdown on the forgot-password screen's get-code button with two message
 * types. Message 1 posts a tick and schedules itself again a second later. Each tick shows and
 * decrements the seconds left, and at zero it cancels pending messages, restores and enables the
 * button, and resets the count.
 */
package news.onon.a16confide.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final ForgetPwdActivity activity;
    int secondsLeft = 60;

    CountdownHandler(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                return;
            case 0:
                // From 60, the button reads 60 down to 1 over sixty ticks, and the sixty-first
                // tick finds zero and resets.
                if (this.secondsLeft > 0) {
                    this.activity.getCodeButton.setText("重新获取" + this.secondsLeft);
                    this.secondsLeft -= 1;
                    return;
                }
                this.activity.countdownHandler.removeMessages(1);
                this.activity.countdownHandler.removeMessages(0);
                this.activity.getCodeButton.setText("获取验证码");
                this.activity.getCodeButton.setEnabled(true);
                this.secondsLeft = 60;
                return;
            // Message 1 leaves the switch and runs the two lines below.
            case 1:
        }
        // Tick now and schedule the next tick in one second
        this.activity.countdownHandler.sendEmptyMessage(0);
        this.activity.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
    }
}
