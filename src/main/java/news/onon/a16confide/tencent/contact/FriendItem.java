/*
 * One row of the friend list: the friend's data plus the letter used to group and sort it.
 */
package news.onon.a16confide.tencent.contact;

import news.onon.a16confide.beans.MyFriendBean;

/**
 * 好友列表的一行：好友资料和它所在分组的首字母（A-Z，其它为 "#"）。
 */
public class FriendItem {

    private MyFriendBean friend;
    private String sortLetter;

    public MyFriendBean getFriend() {
        return friend;
    }

    public void setFriend(MyFriendBean friend) {
        this.friend = friend;
    }

    /**
     * Returns sortLetter, which FriendItemComparator reads to order the rows.
     */
    public String getLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }
}
