/*
 * Holder for one follow or fan list entry as parsed from JSON. followState is the only field with
 * a setter, so the follow relation can change in place while every other field stays as parsed.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;

/**
 * 关注/粉丝列表项，字段名即接口JSON的键
 * followState: 0 未关注，1 我关注了，2 互相关注
 */
public class FollowBean implements Serializable {
    private int id;
    private String nickname;
    private String headImgUrl;
    private String sign;
    private int type;   // 0 普通用户，1 主播
    private int followState;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getSign() {
        return sign;
    }

    public int getType() {
        return type;
    }

    public int getFollowState() {
        return followState;
    }

    /**
     * Lets the relation be updated locally, for example from 0 to 1 after following, without
     * reloading the entry.
     */
    public void setFollowState(int followState) {
        this.followState = followState;
    }
}
