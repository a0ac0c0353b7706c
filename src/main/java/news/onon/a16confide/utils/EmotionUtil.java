/*
 * Converts between plain text holding emoticon tokens of the form [:N] and styled text that shows
 * them as images. buildEmotionSpans loads the drawable list from the emotions array resource and
 * lays an ImageSpan over each token whose N is a 1-based index into that list. toEmotionText goes
 * the other way. It walks the ImageSpans of edited text, copies the text between them, and writes
 * one [:N] token for each span. It expects each span to cover only a number's digits, because it
 * parses that covered text as an int.
 */
package news.onon.a16confide.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import news.onon.a16confide.R;

public class EmotionUtil {
    private static String LOG_TAG = EmotionUtil.class.getSimpleName();
    public static SpannableString buildEmotionSpans(Context context,
                                                    String emotionText) {
        TypedArray emotions = context.getResources().obtainTypedArray(R.array.emotions);
        int[] emotionResources = new int[emotions.length()];
        //		如果没有找到，则使用默认的图片
        for (int i = 0; i < emotions.length(); i ++ ) {
            int resourceId = emotions.getResourceId(i, R.drawable.bq001_);
            emotionResources[i] = resourceId;
        }
        // The ids are copied into the int array first because the TypedArray may not be read after
        // recycle.
        emotions.recycle();
        // Matches "[:", one or more digits and "]". For example, in "hi[:3]" the match covers
        // offsets 2 to 6.
        Pattern pattern = Pattern.compile("\\[:\\d+\\]");
        Matcher m = pattern.matcher(emotionText);
        SpannableString spans = new SpannableString(emotionText);
        while (m.find()) {
            String temp = m.group();
            int start = m.start();
            int end = m.end();
            String number = temp.replace("[:", "").replace("]", "");
            // \d+ is unbounded, so digits beyond int range, e.g. "[:99999999999]", make parseInt
            // throw NumberFormatException; such tokens are left as is.
            int index;
            try {
                index = Integer.parseInt(number);
            } catch (NumberFormatException e) {
                continue;
            }
            // With 40 entries, "[:40]" maps to emotionResources[39]. "[:0]" and "[:41]" fall
            // outside 1..40 and stay as plain text.
            if(index < 1 || index >  emotionResources.length) {
                continue;
            }
            int realRes = emotionResources[index - 1];
            Drawable d = context.getResources().getDrawable(realRes);
            // An ImageSpan draws its drawable within these bounds, so without them the image would
            // have no size.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
            // The span covers the whole token, so the underlying text keeps "[:N]".
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
            spans.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spans;
    }

    public static String toEmotionText(Editable editable) {
        StringBuilder emotionTextBuilder = new StringBuilder();

        SpannableString ss = new SpannableString(editable);

        ImageSpan[] spans = ss.getSpans(0, ss.length(), ImageSpan.class);

        // tail marks where the last span ended. The text from tail up to the next span start is
        // copied as it is.
        int tail = 0;
        for (ImageSpan span : spans) {

            int start = ss.getSpanStart(span);
            int end = ss.getSpanEnd(span);

            if (tail < start) {
                CharSequence tempSb = ss.subSequence(tail, start);
                emotionTextBuilder.append(tempSb.toString());
            }

            String temp = ss.subSequence(start, end).toString();
            // Throws NumberFormatException if the spanned text is anything other than decimal
            // digits that fit in an int.
            int index = Integer.parseInt(temp);

            String zhengze="[:"+index+"]";
            emotionTextBuilder.append(zhengze);

            tail = end;
        }

        // Copies the text after the last span, or the whole text when there are no spans.
        if (tail < ss.length()) {
            emotionTextBuilder.append(ss.subSequence(tail, ss.length()).toString());
        }

        return emotionTextBuilder.toString();
    }
}
