/*
 * Converts between the chat input's Editable and IM message elements in both directions.
 * getMessage walks the ImageSpans and splits the text around them into text and face elements.
 * fromElems rebuilds a spannable from elements, writing each face as its index digits covered by
 * the matching emotion image. The two directions agree because each span covers exactly the
 * 0-based index digits and faces carry that index plus one.
 */
package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.tencent.TIMElem;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.util.List;

import news.onon.a16confide.R;

/**
 * 输入框文字与IM消息元素互转。表情在输入框里是一段数字（表情从0开始的序号）上盖一个 ImageSpan，
 * 在消息里是 TIMFaceElem，序号从1开始：输入 "ab[3]c" 得到 文字"ab"、表情4、文字"c"。
 */
public class DraftTextConverter {

    /**
     * The live input text; getMessage reads it each time it is called, so later edits show up in
     * the next conversion.
     */
    private final Editable text;

    public DraftTextConverter(Editable text) {
        this.text = text;
    }

    /**
     * Builds the message from the input: text between spans becomes text elements, each
     * emotion span a face element.
     */
    public TIMMessage getMessage() {
        TIMMessage message = new TIMMessage();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        // tail marks where the last consumed span ended; text from tail to the next span start
        // becomes a text element.
        int tail = 0;
        for (ImageSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // A text element is added only when text lies between the previous span and this one,
            // so adjacent emotions yield no empty text elements.
            if (tail < start) {
                TIMTextElem elem = new TIMTextElem();
                elem.setText(text.subSequence(tail, start).toString());
                message.addElement(elem);
            }
            TIMFaceElem face = new TIMFaceElem();
            // The span must cover only digits. Example: a span over "12" gives face index 13.
            face.setIndex(Integer.parseInt(text.subSequence(start, end).toString()) + 1);
            message.addElement(face);
            tail = end;
        }
        // Text after the last span, or all the text when there are no spans, becomes the final
        // element.
        if (tail < text.length()) {
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text.subSequence(tail, text.length()).toString());
            message.addElement(elem);
        }
        return message;
    }

    /**
     * Gives the same message as getMessage.
     */
    public TIMMessage toDraft() {
        return getMessage();
    }

    /**
     * The text for the input box: text elements as they are, face elements as their emotion
     * image. Faces outside the emotion table and other elements are left out.
     */
    public static CharSequence fromElems(List<TIMElem> elems, Context context) {
        TypedArray array = context.getResources().obtainTypedArray(R.array.emotions);
        int[] emotions = new int[array.length()];
        for (int i = 0; i < emotions.length; i++) {
            // Falls back to the first emotion drawable when an entry has no resource id.
            emotions[i] = array.getResourceId(i, R.drawable.bq001_);
        }
        // TypedArray must be recycled after use; the ids are copied into the int array first.
        array.recycle();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (TIMElem elem : elems) {
            switch (elem.getType()) {
                case Text:
                    sb.append(((TIMTextElem) elem).getText());
                    break;
                case Face:
                    // Face indexes start at 1 and the table at 0. Example: index 1 writes "0" with
                    // emotions[0].
                    int index = ((TIMFaceElem) elem).getIndex() - 1;
                    // Faces outside the table are skipped entirely, and no digits are added for
                    // them.
                    if (index < 0 || index >= emotions.length) {
                        break;
                    }
                    int start = sb.length();
                    sb.append(String.valueOf(index));
                    // SPAN_EXCLUSIVE_EXCLUSIVE stops text typed at either edge from joining the
                    // span, so the span keeps covering only the digits that getMessage parses.
                    sb.setSpan(new ImageSpan(context, emotions[index], ImageSpan.ALIGN_BOTTOM), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    break;
            }
        }
        return sb;
    }

    /**
     * Gives the same text as fromElems.
     */
    public static CharSequence convert(List<TIMElem> elems, Context context) {
        return fromElems(elems, context);
    }

    /**
     * Gives the same text as fromElems.
     */
    public static CharSequence toText(List<TIMElem> elems, Context context) {
        return fromElems(elems, context);
    }
}
