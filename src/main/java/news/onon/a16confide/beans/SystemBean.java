package news.onon.a16confide.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 系统消息，字段名即接口JSON的键；以 "systemBean" 作为 Intent extra 传递
 * type 1 为完善资料提醒
 */
public class SystemBean implements Serializable {
    private String title;
    private String content;
    private int type;
    @SerializedName(value = "create_time", alternate = {"createTime"})
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getCreate_time() {
        return create_time;
    }
}
