/*
 * Profile data for the logged-in user: counts, charm, sex and status codes, id, names, head image,
 * birth info and two string arrays. Numbers use boxed Integer, so a value that was never set reads
 * as null rather than 0. Each accessor reads or writes one field with no checks.
 */
package news.onon.a16confide.beans;

public class LoginDataUserInfoBean  {
    /**
     * Auto-unboxing any of these Integer fields into an int while it is null throws
     * NullPointerException, so callers must check for null first.
     */
    private Integer anchorStatus;
    private String birthInfo;
    private Integer charm;
    private Integer fansCount;
    private Integer followCount;
    private String headImgUrl;
    private Integer id;
    /**
     * Arrays are stored and returned as the same reference, so changing an element through the
     * getter changes this object's data.
     */
    private String[] likeTypes;
    private String nickname;
    private Integer sex;
    private String[] tags;
    private String username;

    public Integer getAnchorStatus() {
        return this.anchorStatus;
    }

    public String getBirthInfo() {
        return this.birthInfo;
    }

    public Integer getCharm() {
        return this.charm;
    }

    public Integer getFansCount() {
        return this.fansCount;
    }

    public Integer getFollowCount() {
        return this.followCount;
    }

    public String getHeadImgUrl() {
        return this.headImgUrl;
    }

    public Integer getId() {
        return this.id;
    }

    public String[] getLikeTypes() {
        return this.likeTypes;
    }

    public String getNickname() {
        return this.nickname;
    }

    public Integer getSex() {
        return this.sex;
    }

    public String[] getTags() {
        return this.tags;
    }

    public String getUsername() {
        return this.username;
    }

    public void setAnchorStatus(Integer anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    public void setBirthInfo(String birthInfo) {
        this.birthInfo = birthInfo;
    }

    public void setCharm(Integer charm) {
        this.charm = charm;
    }

    public void setFansCount(Integer fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowCount(Integer followCount) {
        this.followCount = followCount;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLikeTypes(String[] likeTypes) {
        this.likeTypes = likeTypes;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
