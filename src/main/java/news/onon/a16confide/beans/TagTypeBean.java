/*
 * Describes one group of tags: its id and name, whether several tags may be chosen, a flag
 * recording that a choice exists, and the tags themselves. It has plain accessors only. Nothing
 * here enforces a single choice or updates hasSelectedOne.
 */
package news.onon.a16confide.beans;

import java.util.ArrayList;

/**
 * 标签数据
 */

public class TagTypeBean {

    private String name;
    private int id;
    //是否是多选
    private boolean isMultiSelect;
    private boolean hasSelectedOne;
    private ArrayList<TagBean> tags;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<TagBean> getTags() {
        return tags;
    }

    public boolean isHasSelectedOne() {
        return hasSelectedOne;
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    public void setHasSelectedOne(boolean hasSelectedOne) {
        this.hasSelectedOne = hasSelectedOne;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the list reference as given, and getTags returns that same list.
     */
    public void setTags(ArrayList<TagBean> tags) {
        this.tags = tags;
    }
}
