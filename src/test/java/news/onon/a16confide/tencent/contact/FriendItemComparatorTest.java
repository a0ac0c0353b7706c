/*
 * Sorts FriendItems with FriendItemComparator and checks A–Z order with "#" last. The two "A"
 * items must keep their insertion order.
 */
package news.onon.a16confide.tencent.contact;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendItemComparatorTest {
    private static FriendItem item(String letter) {
        FriendItem item = new FriendItem();
        item.setSortLetter(letter);
        return item;
    }

    @Test
    public void lettersInOrder_hashLast_sameLetterKeepsOrder() {
        FriendItem z = item("Z"), hash = item("#"), a1 = item("A"), b = item("B"), a2 = item("A");
        List<FriendItem> items = new ArrayList<>();
        Collections.addAll(items, z, hash, a1, b, a2);
        // Collections.sort is stable, so a1 stays before a2 only if the comparator returns 0 for
        // equal letters.
        Collections.sort(items, new FriendItemComparator());
        assertEquals(a1, items.get(0));
        assertEquals(a2, items.get(1));
        assertEquals(b, items.get(2));
        assertEquals(z, items.get(3));
        assertEquals(hash, items.get(4));
    }
}
