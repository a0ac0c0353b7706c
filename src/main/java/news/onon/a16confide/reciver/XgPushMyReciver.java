/*
 * Receives XG push SDK callbacks and turns notification clicks into in-app broadcasts. On an
 * opening click (action type 0) the notification's custom content is parsed as JSON, and its
 * "type" chooses a start-type extra: 1 for system messages, 2 for comments, 3 for follows, each
 * sent with action Constants.offlineClickAction. A follow broadcast also carries a
 * FollowSystemMessageBean built from the same JSON plus the notification's title, its content and
 * the stored user id. The shown, text-message and registration callbacks write debug log lines.
 */
package news.onon.a16confide.reciver;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import news.onon.a16confide.Constants;
import news.onon.a16confide.beans.FollowSystemMessageBean;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class XgPushMyReciver extends XGPushBaseReceiver {
    @Override
    public void onDeleteTagResult(Context context, int i, String s) {
        if (context != null) {
            if (i == 0) {
                String deleteStatus = "\"" + s + "\"删除成功";
            } else {
                String deleteStatus = "\"" + s + "\"删除失败,错误码：" + i;
            }
        }
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult clickedResult) {
        // The null checks guard the whole handler; a null context or result is ignored without
        // logging.
        if (context != null && clickedResult != null) {
            String notificationActionResult = "";
            // The status text for each branch marks type 0 as an opened notification and type 2 as
            // a cleared one; any other type logs an empty result string.
            if (clickedResult.getActionType() == 0) {
                notificationActionResult = "通知被打开 :" + clickedResult;
                String content = clickedResult.getCustomContent();
                // Content that is not JSON, or has no "type" key, throws JSONException, which is
                // printed and ends click handling with no broadcast.
                try {
                    Intent onlineClickIntent;
                    JSONObject mCustomContent = new JSONObject(content);
                    String type = mCustomContent.getString("type");
                    // A type matching none of the three strings sends nothing.
                    if (type.equals("XGMessage.SystemMessage")) {
                        onlineClickIntent = new Intent();
                        onlineClickIntent.setAction(Constants.offlineClickAction);
                        onlineClickIntent.putExtra(Constants.pushStartTypeKey, 1);
                        context.sendBroadcast(onlineClickIntent);
                    } else if (type.equals("XGMessage.CommentMessage")) {
                        onlineClickIntent = new Intent();
                        onlineClickIntent.setAction(Constants.offlineClickAction);
                        onlineClickIntent.putExtra(Constants.pushStartTypeKey, 2);
                        context.sendBroadcast(onlineClickIntent);
                    } else if (type.equals("XGMessage.FollowMessage")) {
                        onlineClickIntent = new Intent();
                        onlineClickIntent.setAction(Constants.offlineClickAction);
                        onlineClickIntent.putExtra(Constants.pushStartTypeKey, 3);
                        // Only the follow broadcast is limited to this app's package; the system
                        // and comment broadcasts are sent without setPackage.
                        onlineClickIntent.setPackage(context.getPackageName());
                        // Gson maps the same custom-content JSON onto the bean. Title and content
                        // then come from the notification itself, and the user id comes from
                        // shared preferences under Constants.userIdKey.
                        FollowSystemMessageBean messageBean = new Gson().fromJson(content, FollowSystemMessageBean.class);
                        messageBean.setTitle(clickedResult.getTitle());
                        messageBean.setContent(clickedResult.getContent());
                        messageBean.setMyuserId(SharedPrefs.getInt2(context, Constants.userIdKey));
                        onlineClickIntent.putExtra("data", messageBean);
                        context.sendBroadcast(onlineClickIntent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (clickedResult.getActionType() == 2) {
                notificationActionResult = "通知被清除 :" + clickedResult;
            }
            DebugLog.logVerbose("XgPushMyReciver--" + notificationActionResult);
        }
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        DebugLog.logVerbose("推送数据" + xgPushShowedResult.toString());
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult registerResult) {
        if (context != null && registerResult != null) {
            String text = "";
            // Error code 0 counts as success; either outcome goes to the debug log together with
            // the result's text.
            if (errorCode == 0) {
                text = registerResult + "注册成功";
                String token = registerResult.getToken();
            } else {
                text = registerResult + "注册失败，错误码：" + errorCode;
            }
            DebugLog.logVerbose("XgPushMyReciver--" + text);
        }
    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {
        if (context != null) {
            if (i == 0) {
                String setText = "\"" + s + "\"设置成功";
            } else {
                String setText = "\"" + s + "\"设置失败,错误码：" + i;
            }
        }
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        DebugLog.logVerbose("XgPushMyReciver--" + xgPushTextMessage.toString());
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context != null && errorCode != 0) {
            String unRegisterText = "反注册失败" + errorCode;
        }
    }
}
