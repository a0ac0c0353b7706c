/*
 * Serializable holder for one reply comment: its text, author fields, times, a delete flag and
 * nested state, plus ints linking it to a first-level id, a model id, type and owner, and the id
 * and nickname of the user it replies to. Each accessor reads or writes one field with no checks,
 * so any link that was never set reads as 0 and any missing string as null. It sits inside
 * CommentBean's reply list, which makes it part of that class's serialized form.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;

public class CommentSubBean implements Serializable {
    private boolean canDelete;
    private String content;
    private String createTime;
    /**
     * Numeric time kept alongside the createTime text; neither is computed from the other here.
     */
    private long createTimestamp;
    /**
     * Plain int with no link enforced here to any CommentBean id; an unset value reads as 0.
     */
    private int firstLevelId;
    private int id;
    private int modelBelongUser;
    private int modelId;
    private int modelType;
    /**
     * repliedUserId and repliedUserNick are set independently, so nothing keeps the id and
     * nickname describing the same user.
     */
    private int repliedUserId;
    private String repliedUserNick;
    /**
     * Must hold a serializable object, or null, for this reply to serialize.
     */
    private TopicStateBean topicState;
    private String userHead;
    private int userId;
    private String userNick;
    private int userType;

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public long getCreateTimestamp() {
        return this.createTimestamp;
    }

    public int getFirstLevelId() {
        return this.firstLevelId;
    }

    public int getId() {
        return this.id;
    }

    public int getModelBelongUser() {
        return this.modelBelongUser;
    }

    public int getModelId() {
        return this.modelId;
    }

    public int getModelType() {
        return this.modelType;
    }

    public int getRepliedUserId() {
        return this.repliedUserId;
    }

    public String getRepliedUserNick() {
        return this.repliedUserNick;
    }

    public TopicStateBean getTopicState() {
        return this.topicState;
    }

    public String getUserHead() {
        return this.userHead;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getUserNick() {
        return this.userNick;
    }

    public int getUserType() {
        return this.userType;
    }

    /**
     * Only reports the stored flag; nothing here derives it from the user ids.
     */
    public boolean isCanDelete() {
        return this.canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setFirstLevelId(int firstLevelId) {
        this.firstLevelId = firstLevelId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModelBelongUser(int modelBelongUser) {
        this.modelBelongUser = modelBelongUser;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public void setRepliedUserId(int repliedUserId) {
        this.repliedUserId = repliedUserId;
    }

    public void setRepliedUserNick(String repliedUserNick) {
        this.repliedUserNick = repliedUserNick;
    }

    public void setTopicState(TopicStateBean topicState) {
        this.topicState = topicState;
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
