/*
 * Describes one live room as a plain data holder: anchor identity and images, title, notice, a
 * type id with its display name, audience and like counts, and the viewer's follow and like flags.
 * Each getter returns a field and each setter stores its argument unchanged. It neither extends
 * EditableBean nor implements Serializable, so it cannot be passed where either type is required.
 */
package news.onon.a16confide.beans;

/**
 * 功能：直播房间
 */

public class Room {

    /**
     * type and typeName are stored separately, and nothing here derives the name from the id. Both
     * must be set together to stay in step.
     */
    private int type;
    /**
     * anchorId identifies the host and liveRoomId the room. They are independent ints, with no
     * check that either has been set.
     */
    private int anchorId;
    /**
     * sex is a plain int whose values are not interpreted anywhere in this class.
     */
    private int sex;
    private String anchorHeadImgUrl;
    private String anchorName;
    private String backgroundImgUrl;
    private int listenerCount;
    private int likeCount;
    private String title;
    private String notice;   // 直播公告
    /**
     * isFollowed and isLiked are exposed through isFollowed()/setFollowed and isLiked()/setLiked.
     * Bean introspection therefore sees the properties followed and liked.
     */
    private boolean isFollowed;
    private boolean isLiked;
    private String pageUrl;
    private int liveRoomId;
    private String typeName;  // 直播类型

    public String getAnchorHeadImgUrl() {
        return anchorHeadImgUrl;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getListenerCount() {
        return listenerCount;
    }

    public int getLiveRoomId() {
        return liveRoomId;
    }

    public String getNotice() {
        return notice;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setAnchorHeadImgUrl(String anchorHeadImgUrl) {
        this.anchorHeadImgUrl = anchorHeadImgUrl;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setListenerCount(int listenerCount) {
        this.listenerCount = listenerCount;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setLiveRoomId(int liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
