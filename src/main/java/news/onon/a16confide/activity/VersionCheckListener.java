/*
 * Handles the splash screen's version check. The update dialog is shown only on code 0, when the
 * server's versionNum exceeds the installed versionCode and data has both content and installPath.
 * In that case it holds back the splash handler's pending message 0, dims the window and shows an
 * update dialog with click and dismiss listeners. The dismiss listener restores the window and
 * resends message 0, so the splash continues once the dialog closes. Other codes, an equal or
 * older version, missing keys and exceptions leave the splash to run on as scheduled.
 */
package news.onon.a16confide.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import com.android.volley.Response;

import news.onon.a16confide.R;
import news.onon.a16confide.dialog.VersionRenewDialog;
import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckListener implements Response.Listener<JSONObject> {
    final FlashActivity activity;

    VersionCheckListener(FlashActivity activity) {
        this.activity = activity;
    }

    public void handleVersionResponse(JSONObject response) {
        DebugLog.logDebug("jso---" + response);
        try {
            switch (response.getInt("code")) {
                case 0: {
                    JSONObject data = response.getJSONObject("data");
                    // For example, installed 12 against versionNum 13 offers the update, while 13
                    // against 13 does not.
                    if (activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode < data.getInt("versionNum")) {
                        if ((data.has("content")) && (data.has("installPath"))) {
                            // Dropping message 0 keeps the splash handler from acting while the
                            // dialog is up; the dismiss listener sends it again.
                            activity.splashHandler.removeMessages(0);
                            String content = data.getString("content");
                            DebugLog.logDebug("content----" + content);
                            String installPath = data.getString("installPath");
                            // Dim the splash screen behind the update dialog
                            WindowManager.LayoutParams activityParams = ((Activity) activity.context).getWindow().getAttributes();
                            activityParams.alpha = 0.5F;
                            ((Activity) activity.context).getWindow().setAttributes(activityParams);
                            activity.updateDialog = new VersionRenewDialog(activity, content, R.style.renewdialog, new UpdateDialogClickListener(this, installPath));
                            WindowManager.LayoutParams dialogParams = activity.updateDialog.getWindow().getAttributes();
                            // Height and width both take the screen width, giving a square dialog.
                            dialogParams.height = activity.getResources().getDisplayMetrics().widthPixels;
                            dialogParams.width = activity.getResources().getDisplayMetrics().widthPixels;
                            activity.updateDialog.getWindow().setAttributes(dialogParams);
                            activity.updateDialog.setOnDismissListener(new UpdateDialogDismissListener(this));
                            if (!activity.isFinishing()) {
                                activity.updateDialog.show();
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleVersionResponse(response);
    }
}
