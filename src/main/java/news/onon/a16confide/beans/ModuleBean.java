/*
 * Mutable holder for one confide module, an id paired with a name.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;

/**
 * 倾诉模块（分类），字段名即接口JSON的键
 */
public class ModuleBean implements Serializable {
    private int id;
    private String name;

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
}
