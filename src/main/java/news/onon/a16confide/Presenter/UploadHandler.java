/*
 * Android Handler subclass that only keeps a reference to its UploadPresenter and adds no message
 * handling.
 */
package news.onon.a16confide.Presenter;

import android.os.Handler;

class UploadHandler extends Handler {
    final UploadPresenter owner;
    UploadHandler(UploadPresenter owner){
        this.owner = owner;
    }
}
