/*
 * Mutable holder for a friend's profile, with a getter and a setter for every field. It is
 * Serializable, so it can be passed whole as an Intent extra.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;

/**
 * 好友资料，字段名即接口JSON的键；以 "friend" 作为 Intent extra 传递
 * username 是 IM 的 identifier；type 0 普通用户，1 主播
 */
public class MyFriendBean implements Serializable {
    /**
     * Numeric account id, separate from the string username.
     */
    private int id;
    private String username;   // IM identifier
    private String nickname;
    private String headImgUrl;
    private String sign;
    private int sex;   // 0 女，1 男
    private int type;   // 0 普通用户，1 主播
    /**
     * The getter is isShielded and the setter is setShielded, which drop the field's "is" prefix
     * in the setter's name.
     */
    private boolean isShielded;   // 已屏蔽

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShielded() {
        return isShielded;
    }

    /**
     * Lets the block state change locally without reparsing the profile.
     */
    public void setShielded(boolean shielded) {
        this.isShielded = shielded;
    }
}
