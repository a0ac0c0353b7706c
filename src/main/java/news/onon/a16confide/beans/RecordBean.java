/*
 * Holds one audio record entry: author, module, counters, the file link with its size and
 * duration, publish information, the viewer's follow, like and collect flags, and a playing flag.
 * All members are plain fields whose getters and setters return and store values unchanged.
 * Nothing checks ranges or keeps related fields in step. It extends EditableBean and implements
 * Serializable.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;

public class RecordBean extends EditableBean implements Serializable {

    private int id;
    private String title;
    private String pageUrl;
    private String createTime;
    private int userId;
    private String userNick;
    private String userHead;
    private int moduleId;
    private String moduleName;
    private int type;       // 类型
    private int commentCount;
    private int likeCount;
    /**
     * fileSize is a long, while duration and the counters are ints. setFilesize and setDuration
     * store values as given, with no unit conversion.
     */
    private long fileSize;
    private int duration;
    private String url;
    /**
     * publishStatus and the boolean published are separate fields, and setting one never changes
     * the other. Callers must set and read them consistently themselves.
     */
    private int publishStatus;
    private int listenCount;
    private int clickCount;
    private int shareCount;
    private int collectCount;
    private boolean isCollected;
    private boolean isFollowed;
    private boolean isLiked;
    private String backgroundImgUrl;
    //发布状态
    boolean published;
    //正在播放 true，停止播放 false
    private boolean playing;

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    /**
     * Several accessors use lowercase after get or set, such as getClickcount, getCreatetime and
     * getUserid. Bean introspection derives property names like clickcount and userid from them,
     * unlike the camel-case field names. Renaming an accessor changes the property name seen by
     * anything that maps through accessors.
     */
    public int getClickcount() {
        return clickCount;
    }

    public int getCollectcount() {
        return collectCount;
    }

    public int getCommentcount() {
        return commentCount;
    }

    public String getCreatetime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public long getFilesize() {
        return fileSize;
    }

    public int getId() {
        return id;
    }

    public int getLikecount() {
        return likeCount;
    }

    /**
     * listenCount and clickCount are separate counters with no link between them here.
     */
    public int getListenCount() {
        return listenCount;
    }

    public int getModuleid() {
        return moduleId;
    }

    public String getModulename() {
        return moduleName;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    /**
     * Uses the get prefix for a boolean, which JavaBeans also accepts, so the property is read as
     * published.
     */
    public boolean getPublished() {
        return published;
    }

    public int getPublishstatus() {
        return publishStatus;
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

    public String getUrl() {
        return url;
    }

    public String getUserhead() {
        return userHead;
    }

    public int getUserid() {
        return userId;
    }

    public String getUsernick() {
        return userNick;
    }

    /**
     * The boolean fields isCollected, isLiked and isFollowed are exposed as the properties
     * collected, liked and followed through isX() and setX(...).
     */
    public boolean isCollected() {
        return isCollected;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public void setClickcount(int clickcount) {
        this.clickCount = clickcount;
    }

    public void setCollectcount(int collectcount) {
        this.collectCount = collectcount;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setCommentcount(int commentcount) {
        this.commentCount = commentcount;
    }

    public void setCreatetime(String createtime) {
        this.createTime = createtime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFilesize(long filesize) {
        this.fileSize = filesize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLikecount(int likecount) {
        this.likeCount = likecount;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    public void setModuleid(int moduleid) {
        this.moduleId = moduleid;
    }

    public void setModulename(String modulename) {
        this.moduleName = modulename;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPublished(boolean isPublish) {
        this.published = isPublish;
    }

    public void setPublishstatus(int publishstatus) {
        this.publishStatus = publishstatus;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserhead(String userhead) {
        this.userHead = userhead;
    }

    public void setUserid(int userid) {
        this.userId = userid;
    }

    public void setUsernick(String usernick) {
        this.userNick = usernick;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    /**
     * playing is not transient, so Java serialization carries it with the other fields. It changes
     * only when setPlaying is called.
     */
    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
