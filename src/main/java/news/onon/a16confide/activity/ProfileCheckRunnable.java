/*
 * Checks the saved profile for ExchangeActivity and shows an ExchangeHintDialog if a required
 * field is blank; confirming that dialog opens the profile editor. Nickname, birthday, like types
 * and tags are required in both branches. When anchorStatusKey is 2, the sign text must also be
 * non-blank after trimming. The dialog is shown only while the activity is neither finishing nor,
 * on API 17 and up, destroyed.
 */
package news.onon.a16confide.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import news.onon.a16confide.Constants;
import news.onon.a16confide.dialog.ExchangeHintDialog;
import news.onon.a16confide.utils.SharedPrefs;

class ProfileCheckRunnable implements Runnable {
    final ExchangeActivity activity;

    ProfileCheckRunnable(ExchangeActivity parent) {
        this.activity = parent;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void run() {
        String nickname = SharedPrefs.getString2(this.activity.context, "nickname");
        String birthday = SharedPrefs.getString2(this.activity.context, Constants.birthdayKey);
        String loveTypes = SharedPrefs.getString2(this.activity.context, Constants.likeTypesKey);
        String tags = SharedPrefs.getString2(this.activity.context, Constants.tagsKey);
        String introduction = SharedPrefs.getString2(this.activity.context, Constants.signKey);
        // For example, with status 2, every field set and a sign of "   ", the dialog still shows.
        // Any other status ignores the sign.
        if (SharedPrefs.getInt2(this.activity.context, Constants.anchorStatusKey) == 2) {
            if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(birthday) || TextUtils.isEmpty(loveTypes) || TextUtils.isEmpty(tags) || TextUtils.isEmpty(introduction.trim())) {
                ExchangeHintDialog hintDialog = new ExchangeHintDialog(this.activity.context);
                hintDialog.setCallback(new ProfileSetupCallback(this));
                // isDestroyed exists only from API 17, so below that only isFinishing is checked;
                // the check keeps the dialog off a finishing or destroyed activity.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ? this.activity != null && !this.activity.isFinishing()
                        : this.activity != null && !this.activity.isDestroyed() && !this.activity.isFinishing()) {
                    hintDialog.show();
                }
            }
        } else if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(birthday) || TextUtils.isEmpty(loveTypes) || TextUtils.isEmpty(tags)) {
            ExchangeHintDialog hintDialog = new ExchangeHintDialog(this.activity.context);
            hintDialog.setCallback(new ProfileSetupAltCallback(this));
            // This branch uses ProfileSetupAltCallback. Like ProfileSetupCallback, it opens
            // EditMySettingActivity with request code 212.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ? this.activity != null && !this.activity.isFinishing()
                    : this.activity != null && !this.activity.isDestroyed() && !this.activity.isFinishing())
                    && (this.activity != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !this.activity.isDestroyed()) && !this.activity.isFinishing())) {
                hintDialog.show();
            }
        }
    }
}
