package news.onon.a16confide.view;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.ArrayList;

import news.onon.a16confide.tencent.adapter.EmotionPickListener;

/**
 * Appends the picked emotion to InputView's field: the position as digits, shown as the emotion
 * image (the digits stay in the text, so the sender can turn them back into the emotion index).
 */
class EmotionAdapterListener implements EmotionPickListener {
    final InputView inputView;
    final ArrayList<Object> packs;

    EmotionAdapterListener(InputView view, ArrayList<Object> packs) {
        inputView = view;
        this.packs = packs;
    }

    @Override
    public void onEmotionPicked(int pageIndex, int position) {
        String faceText = "" + position;
        SpannableString spannableString = new SpannableString(faceText);
        // packs holds one int[] of drawable ids per page.
        ImageSpan imageSpan = new ImageSpan(inputView.context, ((int[]) packs.get(pageIndex))[position], ImageSpan.ALIGN_BOTTOM);
        spannableString.setSpan(imageSpan, 0, faceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputView.inputText.append(spannableString);
    }
}
