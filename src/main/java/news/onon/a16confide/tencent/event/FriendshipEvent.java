/*
 * Listens to ImEventManager and passes on only the messages marking a new friendship to its own
 * observers. The single instance is created eagerly, and init hooks it up.
 */
package news.onon.a16confide.tencent.event;

import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.util.Observable;
import java.util.Observer;

/**
 * 好友关系事件：收到 "IMCustomMessage.BecomeFriends" 自定义消息时通知观察者，参数是该 TIMMessage。
 */
public class FriendshipEvent extends Observable implements Observer {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static FriendshipEvent instance = new FriendshipEvent();

    private FriendshipEvent() {
    }

    public static FriendshipEvent getInstance() {
        return instance;
    }

    /**
     * Starts listening to ImEventManager; calling it again does not add a second registration.
     */
    public void init() {
        // Removing before adding leaves exactly one registration, however often init runs.
        ImEventManager.getInstance().deleteObserver(this);
        ImEventManager.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Skips anything that is not a message, including the null that ImEventManager sends to
        // refresh screens.
        if (!(data instanceof TIMMessage)) {
            return;
        }
        TIMMessage message = (TIMMessage) data;
        // Only the first element is checked. A message with no elements is ignored, and the cast
        // is reached only after the type is confirmed as Custom.
        if (message.getElementCount() > 0 && message.getElement(0).getType() == TIMElemType.Custom
                && "IMCustomMessage.BecomeFriends".equals(((TIMCustomElem) message.getElement(0)).getDesc())) {
            // java.util.Observable sends nothing unless the changed flag is set first.
            setChanged();
            notifyObservers(message);
        }
    }
}
