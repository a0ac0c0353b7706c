package news.onon.a16confide.beans;

import java.io.Serializable;

/**
 * 倾诉列表里的评论（最多三条最新的一级评论），字段名即接口JSON的键
 */
public class QingSuListCommentBean implements Serializable {
    private String userNick;
    private String userHead;
    private String content;
    private String createTime;

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
