package news.onon.a16confide.beans;

import java.io.Serializable;

/**
 * 直播页轮播项，由 LiveListResponseListener 手工组装
 * type 0 网页（pageUrl），1 直播间（object 为 Room），2 录音（object 为 RecordBean）
 */
public class Trailer implements Serializable {
    private int id;
    private int type;
    private String imgUrl;
    private String title;
    private String pageUrl;
    private Object object;   // Room 或 RecordBean

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
