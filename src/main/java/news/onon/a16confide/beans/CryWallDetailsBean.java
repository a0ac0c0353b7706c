/*
 * Serializable holder for one detailed wall post: text or voice content with a voice url and
 * duration, title, mood, poster nickname and head, ids and user type, visibility and type codes,
 * flags for anonymity and disabled replies, and the post's comments. Every accessor reads or
 * writes one field with no validation. The comment count and the comment list are stored
 * separately, and nothing here keeps the count equal to the list size. Unlike CommentBean's reply
 * list, the comments list starts as null, so callers must allow for a missing list.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class CryWallDetailsBean implements Serializable {
    /**
     * Boolean fields are named with an is prefix while their accessors are isAnonymous and
     * setAnonymous, so bean introspection sees a property named anonymous while field-based
     * mapping sees isAnonymous.
     */
    private boolean isAnonymous;
    /**
     * An unset count reads as 0 even when comments were supplied.
     */
    private int commentCount;
    /**
     * Declared as ArrayList rather than List, so setComments accepts only that concrete type.
     */
    private ArrayList<CommentBean> comments;
    private String content;
    private String createTime;
    private String headImgUrl;
    private boolean isReplyDisabled;
    private int mood;
    private String nickname;
    private String title;
    private int type;
    private int visibleStatus;
    /**
     * Stored as a plain int with no unit or bound checked here.
     */
    private int voiceDuration;
    private String voiceUrl;
    private int wailingId;
    private int wailingUserId;
    private int wailingUserType;

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Returns the held list itself, or null if it was never set.
     */
    public ArrayList<CommentBean> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getMood() {
        return mood;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getVisibleStatus() {
        return visibleStatus;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getWailingId() {
        return wailingId;
    }

    public int getWailingUserId() {
        return wailingUserId;
    }

    public int getWailingUserType() {
        return wailingUserType;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public boolean isReplyDisabled() {
        return isReplyDisabled;
    }

    public void setAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setComments(ArrayList<CommentBean> comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setMood(int mood) {
        this.mood = mood;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Writes the isReplyDisabled field; the setter name drops the is prefix in the same way
     * setAnonymous does.
     */
    public void setReplyDisabled(boolean isReplyDisabled) {
        this.isReplyDisabled = isReplyDisabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVisibleStatus(int visibleStatus) {
        this.visibleStatus = visibleStatus;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setWailingId(int wailingId) {
        this.wailingId = wailingId;
    }

    public void setWailingUserId(int wailingUserId) {
        this.wailingUserId = wailingUserId;
    }

    public void setWailingUserType(int wailingUserType) {
        this.wailingUserType = wailingUserType;
    }
}
