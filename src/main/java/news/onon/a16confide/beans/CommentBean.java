/*
 * Serializable holder for one top-level comment: text, author fields, a floor number, both a
 * display time string and a numeric timestamp, a nested state object and the replies below it.
 * Replies are held as CommentSubBean objects in the subComments list. No method here computes
 * anything; each accessor reads or writes one field.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if every non-null nested object it holds,
 * including the topic state and each reply, is itself serializable.
 */
public class CommentBean implements Serializable {
    private boolean canDelete;
    private String content;
    private String createTime;
    /**
     * Separate from createTime and not derived from it, so the two can disagree if only one is
     * set.
     */
    private long createTimestamp;
    private int floor;
    private int id;
    /**
     * Starts as an empty list, so a freshly built comment reports no replies rather than null
     * until a setter passes something else.
     */
    private List<CommentSubBean> subComments = new ArrayList<>();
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

    public int getFloor() {
        return this.floor;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Returns the held list itself, so adding to the result changes this comment's replies
     * directly.
     */
    public List<CommentSubBean> getSubComments() {
        return this.subComments;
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

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Replaces the list reference outright; a null argument makes the getter return null
     * afterwards.
     */
    public void setSubComments(List<CommentSubBean> subComments) {
        this.subComments = subComments;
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
