/*
 * Drives a one-second countdown on the verification-code button. Message 1 posts message 0 at once
 * and repeats itself after 1000 ms. Each message 0 either shows the remaining count or, once the
 * count reaches zero, stops both messages and restores the button.
 */
package news.onon.a16confide.activity.setting;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final ModifyPhoneActivity activity;
    int countdown = 60;

    CountdownHandler(ModifyPhoneActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Starting from 60, the label shows 60 down to 1. The tick after showing 1 finds
                // 0, restores the label, enables the button and resets the count to 60.
                if (countdown > 0) {
                    activity.getCodeView.setText("重新获取"
                            + countdown);
                    countdown--;
                } else {

                    activity.timerHandler.removeMessages(1);
                    activity.timerHandler.removeMessages(0);
                    activity.getCodeView.setText("获取验证码");
                    activity.getCodeView.setEnabled(true);
                    countdown = 60;
                }
                break;
            case 1:
                activity.timerHandler.sendEmptyMessage(0);

                activity.timerHandler.sendEmptyMessageDelayed(1, 1000);

                break;

            default:
                break;
        }
    }
}
