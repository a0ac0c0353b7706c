package news.onon.a16confide.tencent.event;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * 新消息事件：IM收到的消息和本地发出的通知都从这里转给观察者
 * (会话列表、聊天界面、离线通知)。观察者收到的参数是 TIMMessage，可能为 null（只刷新界面）。
 */
public class ImEventManager extends Observable implements TIMMessageListener {

    private static ImEventManager instance = new ImEventManager();

    private ImEventManager() {
    }

    public static ImEventManager getInstance() {
        return instance;
    }

    /**
     * Registered with TIMManager by TencentEventInitializer. Returns false so other listeners
     * still get the messages.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage message : list) {
            onNewMessage(message);
        }
        return false;
    }

    public void onNewMessage(TIMMessage message) {
        setChanged();
        notifyObservers(message);
    }
}
