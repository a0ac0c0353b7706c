/*
 * Holder for one confide's detail as parsed from JSON: author and anonymity, counters, the
 * viewer's like and collect flags, a reply-disabled flag, text content or voice URL and duration,
 * and the full comment list. Setters exist for the title, the like, comment, share and collect
 * counts, and the liked and collected flags, so those can change in place. The click count,
 * author, content and comments stay as parsed.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 倾诉详情（confides/{id}），字段名即接口JSON的键，评论为完整的 CommentBean
 */
public class QingSuDetailsBean implements Serializable {
    private int id;
    private String title;
    private int userType;
    private int userId;
    private String userNick;
    /**
     * When this is true, the getter is isAnonymous.
     */
    private boolean isAnonymous;
    private int likeCount;
    private int commentCount;
    private int shareCount;
    /**
     * Has no setter, unlike the other counters.
     */
    private int clickCount;
    private int collectCount;
    private String moduleName;
    private int type;   // 0 文字，1 语音
    /**
     * An int id kept alongside moduleName.
     */
    private int channelId;
    private boolean isLiked;
    private boolean isCollected;
    private boolean isReplyDisabled;   // 禁止回复
    private String imgUrl;
    private String voiceUrl;
    /**
     * Stored as a long, like the topic duration in MyCommentBean.
     */
    private long voiceDuration;
    private String content;
    /**
     * Holds full CommentBean objects, and the getter returns this same list.
     */
    private List<CommentBean> comments;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserType() {
        return userType;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Lets a like or unlike adjust the count locally, for example from 10 to 11.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getType() {
        return type;
    }

    public int getChannelId() {
        return channelId;
    }

    public boolean isLiked() {
        return isLiked;
    }

    /**
     * Usually changed together with likeCount so the flag and the count stay in step.
     */
    public void setLiked(boolean liked) {
        this.isLiked = liked;
    }

    public boolean isCollected() {
        return isCollected;
    }

    /**
     * Pairs with setCollectCount in the same way as the like flag and its count.
     */
    public void setCollected(boolean collected) {
        this.isCollected = collected;
    }

    public boolean isReplyDisabled() {
        return isReplyDisabled;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public long getVoiceDuration() {
        return voiceDuration;
    }

    public String getContent() {
        return content;
    }

    public List<CommentBean> getComments() {
        return comments;
    }
}
