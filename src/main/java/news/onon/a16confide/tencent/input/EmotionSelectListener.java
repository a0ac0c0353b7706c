/*
 * Inserts a picked emotion into the input field as a span. The span's text is the decimal
 * position, and it carries an ImageSpan of the drawable found at that position in the chosen pack.
 */
package news.onon.a16confide.tencent.input;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.ArrayList;

import news.onon.a16confide.tencent.adapter.EmotionPickListener;

class EmotionSelectListener implements EmotionPickListener {



    final InputTextDialog inputDialog;
    /**
     * Each element is an int[] of drawable resource ids for one pack, in the same list the dialog
     * gives the adapter.
     */
    final ArrayList emotionPages;

    EmotionSelectListener(InputTextDialog inputDialog, ArrayList emotionPages) {
        this.inputDialog = inputDialog;
        this.emotionPages = emotionPages;
    }

    @Override
    public void onEmotionPicked(int currentIndex, int position) {
        // The text under the span is the position itself, so position 7 gives "7"; sendEditable
        // later parses that text back to build a face element.
        SpannableString spannableString = new SpannableString(position + "");
        spannableString.setSpan(new ImageSpan(inputDialog.context, ((int[])emotionPages.get(currentIndex))[position], ImageSpan.ALIGN_BOTTOM), 0, (position + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputDialog.inputEdit.append(spannableString);
    }
}
