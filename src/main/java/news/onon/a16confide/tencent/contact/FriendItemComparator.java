/*
 * Orders friend rows by their letter, with "#" rows placed after all letter rows.
 */
package news.onon.a16confide.tencent.contact;

import java.util.Comparator;

/**
 * 按首字母排序：A 到 Z 在前，"#" 排在最后；同一字母内保持原来的顺序。
 */
public class FriendItemComparator implements Comparator<FriendItem> {

    @Override
    public int compare(FriendItem a, FriendItem b) {
        boolean aOther = "#".equals(a.getLetter());
        boolean bOther = "#".equals(b.getLetter());
        if (aOther || bOther) {
            // Example: a has "#" and b has "C", so aOther is true and bOther false, and the result
            // is 1, placing a after b. Two "#" rows compare equal.
            return aOther == bOther ? 0 : (aOther ? 1 : -1);
        }
        // Non-"#" letters compare as strings, so "A" comes before "B". Both letters must be
        // non-null here.
        return a.getLetter().compareTo(b.getLetter());
    }
}
