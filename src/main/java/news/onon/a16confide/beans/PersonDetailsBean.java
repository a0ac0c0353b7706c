/*
 * Holder for a user's detail page as parsed from JSON: profile fields, follow and fan counts,
 * charm, whether the viewer follows this user, and the user's confides and records. It also holds
 * an optional LiveRoom. In the outer class only isFollowed has a setter; LiveRoom's fields can all
 * be set.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户详情（users/{id}），字段名即接口JSON的键
 * liveRoom 只有主播才有：status 0 正在直播，1 未直播（显示预告）
 */
public class PersonDetailsBean implements Serializable {
    private int id;
    private String username;
    private String nickname;
    private String headImgUrl;
    private int sex;
    private String sign;
    private int followCount;
    private int fansCount;
    private int charm;
    /**
     * The getter and setter are isFollowed and setFollowed, so a follow or unfollow can update the
     * page without reloading.
     */
    private boolean isFollowed;
    private boolean canViewFollowed;
    /**
     * Both lists are reference fields, so they stay null until they are filled.
     */
    private ArrayList<QingSuListBean> confides;
    private ArrayList<RecordBean> records;
    private LiveRoom liveRoom;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getCharm() {
        return charm;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    /**
     * The only mutable field of the outer class.
     */
    public void setFollowed(boolean followed) {
        this.isFollowed = followed;
    }

    public boolean isCanViewFollowed() {
        return canViewFollowed;
    }

    public ArrayList<QingSuListBean> getConfides() {
        return confides;
    }

    public ArrayList<RecordBean> getRecords() {
        return records;
    }

    public LiveRoom getLiveRoom() {
        return liveRoom;
    }

    /**
     * 主播的直播间：status 0 正在直播，1 未直播；trailer 为直播预告
     */
    public static class LiveRoom implements Serializable {
        private int id;
        /**
         * Has a setter, so the live or not-live state can be changed locally.
         */
        private int status;
        private String title;
        /**
         * The trailer text shown when the room is not live.
         */
        private String trailer;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTrailer() {
            return trailer;
        }

        public void setTrailer(String trailer) {
            this.trailer = trailer;
        }
    }
}
