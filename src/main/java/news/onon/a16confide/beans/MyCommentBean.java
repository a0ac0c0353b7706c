/*
 * Read-only holder for one comment message as parsed from JSON. It describes the comment and its
 * author, the user on the other side of the exchange, and the topic it belongs to. Topic data
 * includes a title, content, a media URL with a long duration, a page URL and a deleted flag.
 * commentContent is the only field with a setter.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;

/**
 * 我的评论消息，字段名即接口JSON的键
 * msgType: 1 我发出的，2 我收到的；topicType: 0 倾诉，2 录音；topicSubType: 0 文字，1 语音
 */
public class MyCommentBean implements Serializable {
    private int id;
    private int msgType;
    private int commentId;
    private int commentLevel;
    private int userId;
    private String userNick;
    private String userHead;
    private String createTime;
    private String commentContent;
    /**
     * Paired with repliedCommentContent; the getter isRepliedComment exposes this flag.
     */
    private boolean isRepliedComment;
    private String repliedCommentContent;
    private int oppositeUserId;
    private String oppositeUserNick;
    private String oppositeUserHead;
    /**
     * Read as an int code, like the type fields of the other user beans.
     */
    private int oppositeUserType;
    private int topicId;
    private int topicType;
    private int topicSubType;
    private String topicTitle;
    private String topicContent;
    private String topicUrl;
    /**
     * Stored as a long, unlike the int counters in this class.
     */
    private long topicDuration;
    private String topicPageUrl;
    private String topicUserNick;
    /**
     * Its getter is isTopicIsDeleted, which keeps the field name after the "is" prefix.
     */
    private boolean topicIsDeleted;

    public int getId() {
        return id;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getCommentLevel() {
        return commentLevel;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    /**
     * The one mutable field, so displayed comment text can be replaced in place.
     */
    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public boolean isRepliedComment() {
        return isRepliedComment;
    }

    public String getRepliedCommentContent() {
        return repliedCommentContent;
    }

    public int getOppositeUserId() {
        return oppositeUserId;
    }

    public String getOppositeUserNick() {
        return oppositeUserNick;
    }

    public String getOppositeUserHead() {
        return oppositeUserHead;
    }

    public int getOppositeUserType() {
        return oppositeUserType;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getTopicType() {
        return topicType;
    }

    public int getTopicSubType() {
        return topicSubType;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public long getTopicDuration() {
        return topicDuration;
    }

    public String getTopicPageUrl() {
        return topicPageUrl;
    }

    public String getTopicUserNick() {
        return topicUserNick;
    }

    public boolean isTopicIsDeleted() {
        return topicIsDeleted;
    }
}
