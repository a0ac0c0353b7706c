/*
 * Holder for one wall post as listed in a history view, carrying content, voice url and duration,
 * title, mood, poster fields, ids, a comment count and a deleted flag. It extends EditableBean for
 * an edit-mode flag, and toggleIsEdit flips that inherited flag in place. Apart from that toggle,
 * each method reads or writes one field.
 */
package news.onon.a16confide.beans;

public class CryWallHistoryBean extends EditableBean {
    private int commentCount;
    private String content;
    private String createTime;
    private String headImgUrl;
    /**
     * Read by isDel and written by setDel, so bean introspection names this property del.
     */
    private boolean isDel;
    private int mood;
    private String nickname;
    private String title;
    private int type;
    private int voiceDuration;
    private String voiceUrl;
    private int wailingId;
    private int wailingUserId;

    public int getCommentCount() {
        return commentCount;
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

    public boolean isDel() {
        return isDel;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDel(boolean isDel) {
        this.isDel = isDel;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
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

    /**
     * Flips the inherited flag by XOR with true: false ^ true gives true, and true ^ true gives
     * false. Two calls in a row restore the starting value.
     */
    public void toggleIsEdit() {
        this.isEdit = this.isEdit ^ true;
    }
}
