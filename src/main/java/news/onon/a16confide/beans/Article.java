/*
 * Holds one home-page article as parsed from JSON. It is read-only: it has getters and no setters,
 * so its fields come only from parsing or deserialization.
 */
package news.onon.a16confide.beans;

import java.io.Serializable;

/**
 * 首页文章，字段名即接口JSON的键（index 接口的 articles）
 */
public class Article implements Serializable {
    private String title;
    private String summary;
    private String imgUrl;
    private String moduleName;
    private String pageUrl;
    /**
     * A primitive, so it reads 0 until it is set.
     */
    private int recordId;
    private int type;
    /**
     * A nested RecordBean that travels with the article when it is serialized.
     */
    private RecordBean recordInfo;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getType() {
        return type;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public int getRecordId() {
        return recordId;
    }

    public RecordBean getRecordInfo() {
        return recordInfo;
    }
}
