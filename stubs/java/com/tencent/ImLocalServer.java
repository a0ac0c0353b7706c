// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Not part of the SDK's API: the in-process side that the real SDK reaches over the network.
 * It keeps every account's conversations and the groups and their members, and delivers
 * messages and group tips to the logged-in account. Its public methods let another party act
 * (send a message, join or quit a group, log in elsewhere, let a sig expire), e.g. in tests.
 */
public final class ImLocalServer {
    private static Handler mainHandler;
    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 1000);
    private static final Map<String, Map<String, TIMConversation>> stores = new HashMap<>();
    private static final Map<String, Group> groups = new HashMap<>();
    private static final Map<String, Long> tinyIds = new HashMap<>();

    private static final class Group {
        String owner;
        final Map<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();
    }

    private ImLocalServer() {
    }

    // ---- entry points for another party ----

    /** sender sends msg to the account or group to; it reaches the logged-in account if addressed. */
    public static void sendFrom(String sender, TIMConversationType type, String to, TIMMessage msg) {
        TIMConversation from = conversation(sender, type, to);
        msg.status = TIMMessageStatus.SendSucc;
        msg.markSent(from, sender);
        from.receive(msg);
        from.setReadMessage();
        deliver(msg, type, to);
    }

    /** user joins groupId; 0, or 10010 no group, 10013 already in. Members get a Join tip. */
    public static int joinGroup(String user, String groupId) {
        TIMGroupMemberInfo info;
        synchronized (ImLocalServer.class) {
            Group g = groups.get(groupId);
            if (g == null) return 10010;
            if (g.members.containsKey(user)) return 10013;
            info = new TIMGroupMemberInfo(user, TIMGroupMemberRoleType.Normal);
            g.members.put(user, info);
        }
        tips(groupId, user, new TIMGroupTipsElem(TIMGroupTipsType.Join, info));
        return 0;
    }

    /** user leaves groupId; 0, or 10010 no group, 10007 not in. The others get a Quit tip. */
    public static int quitGroup(String user, String groupId) {
        TIMGroupMemberInfo info;
        synchronized (ImLocalServer.class) {
            Group g = groups.get(groupId);
            if (g == null) return 10010;
            info = g.members.remove(user);
            if (info == null) return 10007;
        }
        tips(groupId, user, new TIMGroupTipsElem(TIMGroupTipsType.Quit, info));
        return 0;
    }

    /** The account logs in on another device: a session of it here is forced offline. */
    public static void loginElsewhere(final String identifier) {
        post(new Runnable() {
            @Override
            public void run() {
                TIMManager.getInstance().endSession(identifier, false);
            }
        });
    }

    /** The account's user sig expires: a session of it here ends and is told so. */
    public static void expireUserSig(final String identifier) {
        post(new Runnable() {
            @Override
            public void run() {
                TIMManager.getInstance().endSession(identifier, true);
            }
        });
    }

    /** Forgets every account and group. */
    public static synchronized void reset() {
        stores.clear();
        groups.clear();
        tinyIds.clear();
    }

    // ---- used by the SDK classes ----

    static void post(Runnable r) {
        synchronized (ImLocalServer.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }

    static long nextId() {
        return ids.incrementAndGet();
    }

    static synchronized void onLogin(String identifier) {
        if (!tinyIds.containsKey(identifier)) {
            tinyIds.put(identifier, (long) (tinyIds.size() + 1));
        }
    }

    /** The numeric id given to identifier at its first login here, 0 if never. */
    public static synchronized long tinyId(String identifier) {
        Long id = identifier == null ? null : tinyIds.get(identifier);
        return id == null ? 0 : id;
    }

    static synchronized TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        Map<String, TIMConversation> store = stores.get(owner);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(owner, store);
        }
        String key = type + "/" + peer;
        TIMConversation c = store.get(key);
        if (c == null) {
            c = new TIMConversation(owner, type, peer);
            store.put(key, c);
        }
        return c;
    }

    static synchronized List<TIMConversation> conversations(String owner) {
        List<TIMConversation> list = new ArrayList<>();
        Map<String, TIMConversation> store = stores.get(owner);
        if (store != null) {
            for (TIMConversation c : store.values()) {
                if (!c.isEmpty()) list.add(c);
            }
        }
        return list;
    }

    static synchronized boolean deleteConversation(String owner, TIMConversationType type, String peer) {
        Map<String, TIMConversation> store = stores.get(owner);
        return store != null && store.remove(type + "/" + peer) != null;
    }

    /** Puts a copy of msg, sent by msg's sender, into each receiver's conversation. */
    static void deliver(TIMMessage msg, TIMConversationType type, String to) {
        List<String> receivers = new ArrayList<>();
        synchronized (ImLocalServer.class) {
            if (type == TIMConversationType.Group) {
                Group g = groups.get(to);
                if (g != null) receivers.addAll(g.members.keySet());
            } else {
                receivers.add(to);
            }
        }
        receivers.remove(msg.sender);
        for (String r : receivers) {
            TIMConversation into = conversation(r, type, type == TIMConversationType.Group ? to : msg.sender);
            final TIMMessage copy = msg.copyFor(into);
            into.receive(copy);
            if (r.equals(TIMManager.getInstance().getLoginUser())) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        TIMManager.getInstance().dispatchNewMessage(copy);
                    }
                });
            }
        }
    }

    static synchronized boolean groupExists(String groupId) {
        return groups.containsKey(groupId);
    }

    static synchronized TIMGroupMemberInfo member(String groupId, String user) {
        Group g = groups.get(groupId);
        return g == null ? null : g.members.get(user);
    }

    static synchronized TIMGroupDetailInfo detail(String groupId) {
        Group g = groups.get(groupId);
        return g == null ? null : new TIMGroupDetailInfo(groupId, g.owner, g.members.size());
    }

    /** The new group's id, or null when groupId is taken. */
    static synchronized String createGroup(String owner, String groupId, List<String> members) {
        String id = groupId != null ? groupId : "@TGS#" + nextId();
        if (groups.containsKey(id)) return null;
        Group g = new Group();
        g.owner = owner;
        g.members.put(owner, new TIMGroupMemberInfo(owner, TIMGroupMemberRoleType.Owner));
        if (members != null) {
            for (String m : members) {
                if (!g.members.containsKey(m)) g.members.put(m, new TIMGroupMemberInfo(m, TIMGroupMemberRoleType.Normal));
            }
        }
        groups.put(id, g);
        return id;
    }

    static synchronized int deleteGroup(String user, String groupId) {
        Group g = groups.get(groupId);
        if (g == null) return 10010;
        if (!user.equals(g.owner)) return 10007;
        groups.remove(groupId);
        return 0;
    }

    static synchronized int silence(String user, String groupId, String target, long seconds) {
        Group g = groups.get(groupId);
        if (g == null) return 10010;
        TIMGroupMemberInfo m = g.members.get(target);
        if (!user.equals(g.owner) || m == null) return 10007;
        m.silenceUntil = System.currentTimeMillis() / 1000 + seconds;
        return 0;
    }

    /** Reads a local file's bytes; the result comes on the main looper. */
    static void readFile(String path, final TIMValueCallBack<byte[]> cb) {
        byte[] data = null;
        String error = null;
        if (path == null) {
            error = "no file";
        } else {
            File f = new File(path);
            try (FileInputStream in = new FileInputStream(f)) {
                data = new byte[(int) f.length()];
                int off = 0;
                while (off < data.length) {
                    int n = in.read(data, off, data.length - off);
                    if (n < 0) break;
                    off += n;
                }
            } catch (IOException e) {
                error = e.getMessage();
            }
        }
        final byte[] result = data;
        final String desc = error;
        post(new Runnable() {
            @Override
            public void run() {
                if (desc == null) {
                    cb.onSuccess(result);
                } else {
                    cb.onError(6004, desc);
                }
            }
        });
    }

    /** Tells the logged-in account about a change in a group it is in (not made by itself). */
    private static void tips(String groupId, String actor, final TIMGroupTipsElem tips) {
        final String me = TIMManager.getInstance().getLoginUser();
        boolean member;
        synchronized (ImLocalServer.class) {
            Group g = groups.get(groupId);
            member = me != null && !me.equals(actor) && g != null && g.members.containsKey(me);
        }
        if (member) {
            post(new Runnable() {
                @Override
                public void run() {
                    TIMManager.getInstance().dispatchGroupTips(tips);
                }
            });
        }
    }
}
