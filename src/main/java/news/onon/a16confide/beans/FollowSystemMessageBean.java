/*
 * Serializable holder for one follow notice: title, content, a creation time as text, ids for the
 * notice, the viewer and the other user, that user's nickname, head and type, and a read flag.
 * Each accessor reads or writes one field. The read flag starts false, so a new notice counts as
 * unread until setRead is called.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;

public class FollowSystemMessageBean implements Serializable {
    private String content;
    /**
     * Field and accessors all use the spelling creatTime, so any mapping by name must use that
     * spelling.
     */
    private String creatTime;
    private int id;
    /**
     * The accessors are named getMyuserId and setMyuserId, so bean introspection sees a property
     * myuserId while the field itself is myUserId.
     */
    private int myUserId;
    /**
     * Explicitly false, which is also the Java default for a boolean field.
     */
    private boolean isRead = false;

    private String title;
    private String userHead;
    private int userId;
    private String userNick;
    private int userType;

    public String getContent() {
        return content;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public int getId() {
        return id;
    }

    public int getMyuserId() {
        return myUserId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserHead() {
        return userHead;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMyuserId(int myUserId) {
        this.myUserId = myUserId;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
