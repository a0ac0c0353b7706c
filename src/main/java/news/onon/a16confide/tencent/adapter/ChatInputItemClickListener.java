package news.onon.a16confide.tencent.adapter;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Turns a tap in one emotion grid page into an inserted emotion span, or into a delete.
 */
class ChatInputItemClickListener implements AdapterView.OnItemClickListener {

    final ChatInputViewpagerAdapter adapter;
    final int pageIndex;

    ChatInputItemClickListener(ChatInputViewpagerAdapter chatinputviewpageradapter, int pageCount) {
        adapter = chatinputviewpageradapter;
        pageIndex = pageCount;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        if (adapter.pageAdapter != null) {
            ArrayList<Bitmap> bitmaps = ((ChatInputAdapter) adapterview.getAdapter()).getBitmaps();
            // The last cell of every page is the delete key, not an emotion.
            if (position == bitmaps.size() - 1) {
                adapter.listener.onDeleteClicked();
                return;
            }
            // Pages hold 34 emotions each, so the global index is page*34+position. Page 2, cell 5
            // gives "73".
            String n = String.valueOf(pageIndex * 34 + position);
            SpannableString spannablestring = new SpannableString(String.valueOf(pageIndex * 34 + position));
            ImageSpan imagespan = new ImageSpan(adapter.context, bitmaps.get(position), DynamicDrawableSpan.ALIGN_BASELINE);
            // The image covers every digit of the index.
            spannablestring.setSpan(imagespan, 0, n.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            adapter.listener.onEmotionInserted(spannablestring);
        }
    }
}
