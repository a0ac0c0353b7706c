/*
 * Self-rescheduling one-second countdown for the get-code button. While countdown is positive, it
 * shows the remaining seconds, disables the button and reposts itself. At zero, it re-enables the
 * button and resets countdown to 59 for the next run.
 */
package news.onon.a16confide.activity;

class SocialBindPhoneCountdownTask implements Runnable{
    final SocialBindPhoneActivity activity;

    SocialBindPhoneCountdownTask(SocialBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdown <= 0) {
            activity.getCodeView.setText("获取验证码");
            activity.getCodeView.setEnabled(true);
            activity.countdown = 59;
        } else {
            activity.getCodeView.setText("重新获取" + activity.countdown);
            activity.getCodeView.setEnabled(false);
            activity.countdown--;
            activity.handler.postDelayed(this, 1000);
        }
    }
}
