/*
 * Inserts a picked emoji into the input field of InputTextDialog2 as an image span over a short
 * number text.
 */
package news.onon.a16confide.dialog;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import java.util.ArrayList;

import news.onon.a16confide.tencent.adapter.EmotionPickListener;

class EmojiSpanFiller implements EmotionPickListener {

    EmojiSpanFiller(InputTextDialog2 dialog, ArrayList arrayList) {
        this.owner = dialog;
        this.spans = arrayList;
    }

    final InputTextDialog2 owner;
    /**
     * Raw list whose entries are int arrays of drawable resource ids, one array per emoji page.
     */
    final ArrayList spans;

    @Override
    public void onEmotionPicked(int i, int j) {
        // The placeholder text is the one-based item number. For j = 0 it is "1" (length 1); for j
        // = 9 it is "10" (length 2), and the span always covers the whole text.
        SpannableString spannablestring = new SpannableString((new StringBuilder())
                .append(j + 1).toString());
        // Index i selects the page array and j the drawable inside it; an i or j out of range
        // throws.
        spannablestring.setSpan(new ImageSpan(owner.context, ((int[]) spans.get(i))[j], DynamicDrawableSpan.ALIGN_BOTTOM), 0, (new StringBuilder()).append(j + 1).toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        owner.inputEdit.append(spannablestring);
    }
}
