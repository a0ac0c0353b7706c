/*
 * Drives a 60-second resend countdown on BindNewPhoneActivity's get-code button using two message
 * types. Message 1 is a once-per-second tick that posts 0 and schedules itself again. Message 0
 * updates the label, or, once the count runs out, stops the ticks and re-enables the button.
 */
package news.onon.a16confide.activity.setting;

import android.os.Handler;
import android.os.Message;

class CountdownHandler2 extends Handler {

    final BindNewPhoneActivity activity;
    /**
     * Number shown on the next tick. It is reset to 60 when the countdown ends, so a later resend
     * starts fresh.
     */
    int secondsLeft = 60;

    CountdownHandler2(BindNewPhoneActivity bindNewPhoneActivity) {
        this.activity = bindNewPhoneActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Example: the first tick shows 60 and stores 59, and ticks continue down to
                // showing 1. The 61st tick finds 0 and takes the else branch.
                if (secondsLeft > 0) {
                    activity.getCodeButton.setText("重新获取" + secondsLeft);
                    secondsLeft--;
                } else {
                    // Removing pending 1 messages breaks the self-rescheduling loop from case 1,
                    // which posts through the same activity.handler.
                    activity.handler.removeMessages(1);
                    activity.handler.removeMessages(0);
                    activity.getCodeButton.setText("获取验证码");
                    activity.getCodeButton.setEnabled(true);
                    secondsLeft = 60;
                }
                break;
            case 1:
                activity.handler.sendEmptyMessage(0);
                activity.handler.sendEmptyMessageDelayed(1, 1000L);
                break;
        }
    }
}
