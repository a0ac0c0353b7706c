/*
 * Holder for one interest or live type. Every field has a getter and a setter, and the UI's
 * checked flag is serialized along with the parsed fields.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;

/**
 * 兴趣类型/直播类型，字段名即接口JSON的键（imgurl 为小写）；checked 只是界面选中状态
 */
public class LikeBean implements Serializable {
    private int id;
    private String name;
    private String imgurl;
    private boolean checked;   // 界面选中状态

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes only the local selection and does not affect the parsed id, name or imgurl.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
