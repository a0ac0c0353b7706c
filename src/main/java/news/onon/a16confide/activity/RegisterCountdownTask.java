/*
 * Runs the one-second countdown on the register screen's code button. While activity.countdown is
 * positive, it shows the remaining seconds, disables the button and reposts itself; at zero it
 * restores the button and resets the counter to 59.
 */
package news.onon.a16confide.activity;

class RegisterCountdownTask implements Runnable {
    final RegisterActivity activity;
    RegisterCountdownTask(RegisterActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        if (activity.countdown <= 0) {  // 倒计时结束
            activity.getCodeView.setText("获取验证码");
            activity.getCodeView.setEnabled(true);
            activity.countdown = 59;
        } else {
            activity.getCodeView.setText("重新获取"+ activity.countdown);
            activity.getCodeView.setEnabled(false);
            activity.countdown--;
            activity.handler.postDelayed(this,1000);
        }
    }
}
