/*
 * Carries one post entry as a plain data holder: author details, counters, media links, flags
 * about the viewer, and a list of comments. Every member is a field with a matching getter and
 * setter. No method reads or changes another field, validates a value, or derives one value from
 * another. It extends EditableBean and implements Serializable, so it can go through Java
 * serialization as long as everything it holds can too.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;
import java.util.List;

public class QingSuListBean extends EditableBean implements Serializable {

    /**
     * The integer ids and counters accept any int, including zero and negative values, because the
     * setters store them unchecked.
     */
    private int id;
    private String title;
    private String pageUrl;
    /**
     * createTime and createTimestamp are stored separately, and setting one never updates the
     * other. Code that fills this bean must set both if both are read later.
     */
    private String createTime;
    private int userType;
    private int userId;
    private String userNick;
    /**
     * Boolean fields named isX use the accessors isX() and setX(...). Bean introspection therefore
     * sees the properties anonymous, liked, collected and replyDisabled, while the fields keep the
     * is prefix. Tools that map by field name and tools that map by accessor will use different
     * names.
     */
    private boolean isAnonymous;   // 是否匿名
    private String userHead;
    private int likeCount;
    /**
     * commentCount is a stored number only. Nothing in this class ties it to the size of the
     * comments list, so the two can differ.
     */
    private int commentCount;
    private int shareCount;
    private int clickCount;     // 阅读数
    private int collectCount;
    private int mood;  // 心情值
    private int moduleId;
    private String moduleName;  // 版块名称
    private int type;
    private int visibleStatus;  // 可见性状态
    private int channelId;
    private boolean isLiked;
    private boolean isCollected;
    private boolean isReplyDisabled;   // 禁止回复
    private long createTimestamp;  // 时间戳


    /**
     * The media fields are independent, so any mix of text, image link and voice link can be set.
     * voiceDuration is stored exactly as given, with no unit conversion.
     */
    private String imgUrl;
    private String voiceUrl;
    private int voiceDuration;
    private String content;

    // 评论列表
    private List<QingSuListCommentBean> comments;



    public int getChannelId() {
        return channelId;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this bean. It stays null until setComments is called.
     */
    public List<QingSuListCommentBean> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getMood() {
        return mood;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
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

    public int getVisibleStatus() {
        return visibleStatus;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isReplyDisabled() {
        return isReplyDisabled;
    }

    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list are visible here.
     * Passing null clears the comments.
     */
    public void setComments(List<QingSuListCommentBean> comments) {
        this.comments = comments;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setMood(int mood) {
        this.mood = mood;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setReplyDisabled(boolean replyDisabled) {
        isReplyDisabled = replyDisabled;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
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

    public void setVisibleStatus(int visibleStatus) {
        this.visibleStatus = visibleStatus;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
