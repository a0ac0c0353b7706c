package news.onon.a16confide.beans;

import java.io.Serializable;

/**
 * 话题（倾诉、录音、哭墙）变动后的计数，字段名即接口JSON的键
 */
public class TopicStateBean implements Serializable {
    private int commentCount;
    private int likeCount;
    private int shareCount;
    private int collectCount;

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getCollectCount() {
        return collectCount;
    }
}
