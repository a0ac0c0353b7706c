/*
 * Volley error handler that requestRelogin installs for a failed relogin. It finishes the given
 * activity, logs out of the IM session, then sends a local logout broadcast so that receivers of
 * that action can react.
 */
package news.onon.a16confide.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.tencent.im.ImSession;

final class LogoutErrorListener implements Response.ErrorListener {
	final Activity activity;
	final Context context;

	LogoutErrorListener(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.finish();
		ImSession.logout();
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("news.onon.a16confide.ACTION_LOG_OUT"));
	}

}
