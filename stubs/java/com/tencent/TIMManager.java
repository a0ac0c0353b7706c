// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point: init, login and logout by identifier and user sig, the logged-in user's
 * conversations, and the listeners for new messages, user status, group events and offline push.
 * Callbacks and listeners run on the main looper.
 */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private static final String TAG = "TIMManager";

    private Context context;
    private volatile String loginUser;
    private TIMLogLevel logLevel = TIMLogLevel.DEBUG;
    private TIMUserStatusListener userStatusListener;
    private TIMOfflinePushListener offlinePushListener;
    private TIMGroupEventListener groupEventListener;
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private TIMOfflinePushToken offlinePushToken;
    private boolean offlinePushEnabled;

    public static TIMManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        log(TIMLogLevel.INFO, "init");
    }

    /** There is no automatic reporting here to turn off. */
    public void disableAutoReport() {
    }

    public void setLogLevel(TIMLogLevel level) {
        logLevel = level;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    public void setOfflinePushToken(TIMOfflinePushToken token) {
        offlinePushToken = token;
        log(TIMLogLevel.INFO, "offline push token set, bussid " + (token == null ? 0 : token.bussid));
    }

    public void configOfflinePushSettings(TIMOfflinePushSettings settings) {
        offlinePushEnabled = settings.enabled;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void setGroupEventListener(TIMGroupEventListener listener) {
        groupEventListener = listener;
    }

    /**
     * Logs identifier in. Fails with 6013 before init and 6017 without an identifier or sig;
     * a different account logged in before is logged out first.
     */
    public void login(int sdkAppId, TIMUser user, String userSig, final TIMCallBack cb) {
        final int code;
        if (context == null) {
            code = 6013;
        } else if (user == null || isEmpty(user.identifier) || isEmpty(userSig)) {
            code = 6017;
        } else {
            code = 0;
            loginUser = user.identifier;
            ImLocalServer.onLogin(user.identifier);
        }
        log(TIMLogLevel.INFO, "login " + (user == null ? null : user.identifier) + " -> " + code);
        ImLocalServer.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    cb.onSuccess();
                } else {
                    cb.onError(code, code == 6013 ? "sdk not initialized" : "invalid identifier or user sig");
                }
            }
        });
    }

    public void logout() {
        loginUser = null;
    }

    /** The logged-in identifier, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    /**
     * The logged-in user's conversation with peer, created when needed. Logged out, a detached
     * conversation is returned, into which sending fails.
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String user = loginUser;
        return user == null ? new TIMConversation("", type, peer) : ImLocalServer.conversation(user, type, peer);
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        String user = loginUser;
        return user != null && ImLocalServer.deleteConversation(user, type, peer);
    }

    /** Conversations that hold messages. */
    public long getConversationCount() {
        return listed().size();
    }

    public TIMConversation getConversationByIndex(long index) {
        List<TIMConversation> list = listed();
        return index >= 0 && index < list.size() ? list.get((int) index) : null;
    }

    private List<TIMConversation> listed() {
        String user = loginUser;
        return user == null ? Collections.<TIMConversation>emptyList() : ImLocalServer.conversations(user);
    }

    /** A message arrived for the logged-in user: listeners, then offline push in the background. */
    void dispatchNewMessage(TIMMessage msg) {
        List<TIMMessage> list = new ArrayList<>();
        list.add(msg);
        for (TIMMessageListener l : messageListeners) {
            if (l.onNewMessages(list)) {
                break;
            }
        }
        if (offlinePushListener != null && offlinePushEnabled && msg.pushEnabled() && inBackground()) {
            offlinePushListener.handleNotification(new TIMOfflinePushNotification(msg));
        }
    }

    void dispatchGroupTips(TIMGroupTipsElem tips) {
        if (groupEventListener != null) {
            groupEventListener.onGroupTipsEvent(tips);
        }
    }

    /** The account logged in elsewhere (forced) or its sig expired: this session ends. */
    void endSession(String identifier, boolean sigExpired) {
        if (identifier == null || !identifier.equals(loginUser)) {
            return;
        }
        loginUser = null;
        if (userStatusListener != null) {
            if (sigExpired) {
                userStatusListener.onUserSigExpired();
            } else {
                userStatusListener.onForceOffline();
            }
        }
    }

    private boolean inBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        try {
            ActivityManager.getMyMemoryState(info);
        } catch (RuntimeException e) {
            return false;
        }
        return info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    void log(TIMLogLevel level, String msg) {
        if (logLevel != TIMLogLevel.OFF && level.ordinal() <= logLevel.ordinal()) {
            Log.println(level == TIMLogLevel.ERROR ? Log.ERROR : Log.INFO, TAG, msg);
        }
    }
}
