/*
 * Callback for member changes given as arrays of user identifiers, plus a group state code,
 * optionally with an end flag and live info.
 */
package news.onon.a16confide.tencent.callback;

import news.onon.a16confide.tencent.message.LiveInfoJson;

public interface GroupMemberCallback {
    public void onAddMembers(String[] users);
    public void setGroupState(int state, boolean isGroup);
    public void onUpdateMembers(String[] users);
    public void onRemoveMembers(String[] users);
    public void setGroupStateWithInfo(int state,boolean isEnd, LiveInfoJson liveInfoJson);
}
