/*
 * Handles the update-check response. A newer server version that has both content and installPath
 * opens an update dialog; other results show the "already latest" toast. The dialog is kept in
 * activity.accountHelper. There, RenewDialogClickListener later dismisses it and, on confirm,
 * passes installPath to startApkDownload. RenewDialogDismissListener restores the window's opacity
 * when the dialog closes.
 */
package news.onon.a16confide.activity.setting;

import android.app.Activity;
import android.view.WindowManager;

import com.android.volley.Response;

import news.onon.a16confide.R;
import news.onon.a16confide.dialog.VersionRenewDialog;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckResponseListener implements Response.Listener {
    final MySettingActivity activity;

    VersionCheckResponseListener(MySettingActivity activity) {
        this.activity = activity;
    }
    public void handleResponse(JSONObject jso) {
        DebugLog.logDebug("jso---"+jso);
        try {
            int code = jso.getInt("code");
            switch (code) {
                case 0:

                    JSONObject json = jso.getJSONObject("data");
                    int versionNum = json.getInt("versionNum");
                    // The server version is compared against the installed version code. Local 12
                    // with server 13 opens the dialog, while 13 against 13 shows the
                    // latest-version toast. A newer version that lacks content or installPath
                    // shows nothing at all.
                    if (activity.getVersionCode() < versionNum) {
                        if (json.has("content")
                                && json.has("installPath")) {
                            String content = json
                                    .getString("content");
                            String installPath = json
                                    .getString("installPath");
                            WindowManager.LayoutParams lp = ((Activity) activity.context)
                                    .getWindow().getAttributes();
                            // The activity window is dimmed to half opacity before the dialog
                            // appears; the dismiss listener attached below sets it back to 1.
                            lp.alpha = 0.5f;
                            ((Activity) (activity.context)).getWindow()
                                    .setAttributes(lp);


                            activity.accountHelper = new VersionRenewDialog(
                                    activity, content,
                                    R.style.renewdialog,
                                    new RenewDialogClickListener(this, installPath));
                            WindowManager.LayoutParams parms = activity.accountHelper
                                    .getWindow()
                                    .getAttributes();
                            // Height and width both take the screen width, so the dialog is a
                            // square as wide as the display; a 1080 px wide screen gives
                            // 1080×1080.
                            parms.height = activity.getResources()
                                    .getDisplayMetrics().widthPixels;

                            parms.width = activity.getResources()
                                    .getDisplayMetrics().widthPixels;

                            activity.accountHelper.getWindow()
                                    .setAttributes(parms);

                            // The dismiss listener is attached before show, so closing the dialog
                            // by any path undoes the dimming.
                            activity.accountHelper
                                    .setOnDismissListener(new RenewDialogDismissListener(this));
                            activity.accountHelper.show();
                        }
                    } else {
                        ToastUtils.showToast(
                                activity.context, "当前版本为最新版本");
                    }
                    break;

                default:
                    ToastUtils.showToast(activity.context,
                            "当前版本为最新版本");
                    break;
            }
        } catch (JSONException e) {
            // A missing code, data or versionNum lands here; the exception is only printed and no
            // toast appears.
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
