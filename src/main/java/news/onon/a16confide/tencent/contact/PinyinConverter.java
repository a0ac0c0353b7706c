/*
 * Turns Chinese text into toneless lowercase pinyin, one character at a time, using a single
 * shared pinyin4j output format. Characters with no reading are copied unchanged.
 */
package news.onon.a16confide.tencent.contact;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：每个汉字换成它的第一个读音（小写、不带声调），其它字符原样保留。
 */
public class PinyinConverter {

    /**
     * Created lazily; getInstance is synchronized, so concurrent first calls still build only one
     * instance.
     */
    private static PinyinConverter instance;
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinConverter() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as "v", so 绿 becomes "lv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    /**
     * "张三" gives "zhangsan", "Tom" stays "Tom", null gives "".
     */
    public String getPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        // Null input returns an empty string before any conversion is attempted.
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // pinyin4j returns null for characters that are not Chinese, so those fall through
                // to the else branch below.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // On a format error the readings stay null, and the character is kept as it is.
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                // For a character with several readings only the first is used. Example: "李a"
                // gives "li" plus "a", so "lia".
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
