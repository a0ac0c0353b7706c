/*
 * Connects the IM SDK to the app's event chain once at startup: the SDK hands new messages to
 * ImEventManager, which forwards them to the offline notifier.
 */
package news.onon.a16confide.tencent.event;

import com.tencent.TIMManager;

import news.onon.a16confide.ConfideApplication;
import news.onon.a16confide.notification.OfflineMessageNotifier;

/**
 * 启动时注册IM事件：新消息交给 ImEventManager，离线消息通知观察它。
 */
public class TencentEventInitializer {

    private TencentEventInitializer() {
    }

    public static void init() {
        // From this point, every incoming IM message reaches ImEventManager's observers.
        TIMManager.getInstance().addMessageListener(ImEventManager.getInstance());
        // The notifier is built with the application context, so it does not depend on any page's
        // lifetime.
        ImEventManager.getInstance().addObserver(OfflineMessageNotifier.getInstance(ConfideApplication.getAppContext()));
    }
}
