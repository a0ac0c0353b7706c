/*
 * Calls the controller's refreshChat once the message operation finishes, whether it succeeded or
 * failed, so the chat is refreshed either way.
 */
package news.onon.a16confide.tencent.presenter;

import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

class RefreshChatCallback implements TIMValueCallBack {
    final AvController presenter;

    RefreshChatCallback(AvController presenter) {
        this.presenter = presenter;
    }

    public void refreshChat(TIMMessage timMessage){
        this.presenter.refreshChat();
    }

    public void onError(int i, String s) {
        this.presenter.refreshChat();
    }

    public void onSuccess(Object obj) {
        refreshChat((TIMMessage) obj);
    }
}
