/*
 * Inserts a picked emotion into the dialog's input field as an image span. packs holds one int[]
 * of drawable ids per group, so group picks the array and pos picks the drawable in it.
 */
package news.onon.a16confide.dialog;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import java.util.ArrayList;

import news.onon.a16confide.tencent.adapter.EmotionPickListener;

class EmotionSpanCallback implements EmotionPickListener {
    final InputTextDialog dialog;
    final ArrayList packs;

    EmotionSpanCallback(InputTextDialog dialog, ArrayList packs) {
        this.dialog=dialog;
        this.packs=packs;
    }

    @Override
    public void onEmotionPicked(int group, int pos) {
        // The text under the span is the 1-based position, so pos 4 gives "5", and the span covers
        // exactly that string.
        SpannableString ss = new SpannableString(""+(pos+1));
        ImageSpan span =new ImageSpan(dialog.context, ((int[]) packs.get(group))[pos], DynamicDrawableSpan.ALIGN_BOTTOM);
        ss.setSpan(span, 0, (""+(pos+1)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.inputEdit.append(ss);
    }
}
