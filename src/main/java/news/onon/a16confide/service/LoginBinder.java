/*
 * Binder returned by LoginService.onBind that holds the bound service instance.
 */
package news.onon.a16confide.service;

import android.os.Binder;

public class LoginBinder extends Binder {
    final LoginService service;

    public LoginBinder(LoginService service) {
        this.service = service;
    }
}
