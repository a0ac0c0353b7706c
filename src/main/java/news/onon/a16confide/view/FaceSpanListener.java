package news.onon.a16confide.view;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.ArrayList;

import news.onon.a16confide.tencent.adapter.EmotionPickListener;

class FaceSpanListener implements EmotionPickListener {
  final InputLiveView inputView;
  final ArrayList faceResources;

  FaceSpanListener(InputLiveView inputliveview, ArrayList arraylist) {
    super();
    inputView = inputliveview;
    faceResources = arraylist;
  }

  @Override
  public void onEmotionPicked(int pagerPosition, int posInPager) {
    // The span covers the position written as digits, so it always has at least one character; the
    // image shows in place of those digits, which stay in the text.
    String faceText = "" + posInPager;
    //用表情图片替换整段文字
    SpannableString spannableString = new SpannableString(faceText);
    // faceResources holds one int[] of drawable ids per page; posInPager must be within that
    // page's array.
    ImageSpan imageSpan = new ImageSpan(inputView.context, ((int[]) faceResources.get(pagerPosition))[posInPager], ImageSpan.ALIGN_BOTTOM);
    spannableString.setSpan(imageSpan, 0, faceText.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    inputView.editText.append(spannableString);
  }
}
