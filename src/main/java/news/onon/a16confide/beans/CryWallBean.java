/*
 * Read-only holder for one wall entry as parsed from JSON: id, nickname and avatar URL. It has no
 * setters.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;

/**
 * 哭墙列表项，字段名即接口JSON的键
 */
public class CryWallBean implements Serializable {
    private int wailingId;
    private String nickname;
    private String headImgUrl;

    public int getWailingId() {
        return wailingId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
