package news.onon.a16confide.tencent.adapter;

import android.text.SpannableString;

/**
 * onEmotionInserted receives the emotion's numeric index with an image span over it.
 * onDeleteClicked fires for the last grid cell.
 */
public interface ChatInputCallback {

    void onEmotionInserted(SpannableString spannablestring);

    void onDeleteClicked();
}
