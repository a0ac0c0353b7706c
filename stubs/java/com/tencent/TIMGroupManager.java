// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups for the logged-in user: create, join, quit, delete, details, members and silence.
 * Results come on the main looper. Error codes: 6014 not logged in, 10007 not allowed or not a
 * member, 10010 no such group, 10013 already a member, 10025 group id in use.
 */
public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /** Creates a group owned by the logged-in user with members; a null groupId gets one made. */
    public void createGroup(String type, List<String> members, String name, String groupId, final TIMValueCallBack<String> cb) {
        String me = TIMManager.getInstance().getLoginUser();
        final String id = me == null ? null : ImLocalServer.createGroup(me, groupId, members);
        ImLocalServer.post(new Runnable() {
            @Override
            public void run() {
                if (id != null) {
                    cb.onSuccess(id);
                } else {
                    cb.onError(TIMManager.getInstance().getLoginUser() == null ? 6014 : 10025, "cannot create group");
                }
            }
        });
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        String me = TIMManager.getInstance().getLoginUser();
        done(me == null ? 6014 : ImLocalServer.joinGroup(me, groupId), cb);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        String me = TIMManager.getInstance().getLoginUser();
        done(me == null ? 6014 : ImLocalServer.quitGroup(me, groupId), cb);
    }

    /** Only the owner may delete a group. */
    public void deleteGroup(String groupId, TIMCallBack cb) {
        String me = TIMManager.getInstance().getLoginUser();
        done(me == null ? 6014 : ImLocalServer.deleteGroup(me, groupId), cb);
    }

    /** Only the owner may silence a member, for seconds (0 lifts it). */
    public void modifyGroupMemberInfoSetSilence(String groupId, String identifier, long seconds, TIMCallBack cb) {
        String me = TIMManager.getInstance().getLoginUser();
        done(me == null ? 6014 : ImLocalServer.silence(me, groupId, identifier, seconds), cb);
    }

    /** Details of the groups that exist among groupIds. */
    public void getGroupDetailInfo(List<String> groupIds, final TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        final List<TIMGroupDetailInfo> list = new ArrayList<>();
        for (String id : groupIds) {
            TIMGroupDetailInfo info = ImLocalServer.detail(id);
            if (info != null) {
                list.add(info);
            }
        }
        ImLocalServer.post(new Runnable() {
            @Override
            public void run() {
                if (list.isEmpty()) {
                    cb.onError(10010, "group does not exist");
                } else {
                    cb.onSuccess(list);
                }
            }
        });
    }

    /** The members among ids who are in groupId. */
    public void getGroupMembersInfo(String groupId, List<String> ids, final TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        final boolean exists = ImLocalServer.groupExists(groupId);
        final List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (String id : ids) {
            TIMGroupMemberInfo info = ImLocalServer.member(groupId, id);
            if (info != null) {
                list.add(info);
            }
        }
        ImLocalServer.post(new Runnable() {
            @Override
            public void run() {
                if (exists) {
                    cb.onSuccess(list);
                } else {
                    cb.onError(10010, "group does not exist");
                }
            }
        });
    }

    private static void done(final int code, final TIMCallBack cb) {
        ImLocalServer.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    cb.onSuccess();
                } else {
                    cb.onError(code, "group operation failed (" + code + ")");
                }
            }
        });
    }
}
