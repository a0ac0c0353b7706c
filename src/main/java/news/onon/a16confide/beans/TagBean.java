package news.onon.a16confide.beans;

import java.io.Serializable;

/**
 * 个人标签，字段名即接口JSON的键；checked 只是界面选中状态
 */
public class TagBean implements Serializable {
    private int id;
    private String name;
    private boolean checked;   // 界面选中状态

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
