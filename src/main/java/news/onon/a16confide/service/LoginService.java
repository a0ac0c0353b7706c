/*
 * Bound service for login state. The constructor stores each new instance in a static field, and
 * two public static flags record login progress and success process-wide. onBind hands out a new
 * LoginBinder on each call.
 */
package news.onon.a16confide.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import news.onon.a16confide.utils.DebugLog;

public class LoginService extends Service {
    private static Context instance;
    public static boolean loginInProgress = false;
    public static boolean loginSucceeded = false;

    public LoginService() {
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LoginBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.logDebug("oncreate.....");
    }
}
