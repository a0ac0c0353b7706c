/*
 * Checks that PinyinConverter turns Chinese characters into lowercase toneless pinyin, keeps Latin
 * letters and digits unchanged, and returns an empty string for null.
 */
package news.onon.a16confide.tencent.contact;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PinyinConverterTest {
    @Test
    public void hanziBecomeToneless_otherCharsStay() {
        PinyinConverter converter = PinyinConverter.getInstance();
        assertEquals("zhangsan", converter.getPinyin("张三"));
        assertEquals("Tom", converter.getPinyin("Tom"));
        assertEquals("3lv", converter.getPinyin("3绿"));
        assertEquals("", converter.getPinyin(null));
    }
}
