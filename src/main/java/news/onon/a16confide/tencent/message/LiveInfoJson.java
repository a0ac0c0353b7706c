/*
 * Data holder for a live session: creation time, title, cover, a nested location and host, counts,
 * chat room id and time span. Its toString embeds the LbsJson and HostJson strings.
 */
package news.onon.a16confide.tencent.message;

public class LiveInfoJson {
    private int createTime;
    private String title;
    private String cover;
    private LbsJson lbs;
    private HostJson host;
    private int admireCount;
    private String chatRoomId;
    private int timeSpan;
    private int watchCount;

    @Override
    public String toString() {
        return "LiveInfoJson{" +
                "createTime=" + createTime +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", lbs=" + lbs +
                ", host=" + host +
                ", admireCount=" + admireCount +
                ", chatRoomId='" + chatRoomId + '\'' +
                ", timeSpan=" + timeSpan +
                ", watchCount=" + watchCount +
                '}';
    }
}
