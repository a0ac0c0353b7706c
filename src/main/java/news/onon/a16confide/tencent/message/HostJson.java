/*
 * Plain data holder for a host's uid, avatar and username, whose toString prints all three as
 * HOST{...}.
 */
package news.onon.a16confide.tencent.message;

public class HostJson {
    private String uid;
    private String avatar;
    private String username;

    @Override
    public String toString() {
        return "HOST{" +
                "uid='" + uid + '\'' +
                ", avatar='" + avatar + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
