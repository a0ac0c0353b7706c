/*
 * Checks how ChatInputViewpagerAdapter splits an emotion list into grid pages and reports clicks.
 * With 70 bitmaps it expects three pages, and each full page holds 34 emotions plus a delete key
 * at position 34. A recording ChatInputCallback logs inserted text and delete clicks in order.
 */
package news.onon.a16confide.tencent.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.R;

/** The emotion pages of the chat input: 34 emotions a page, then the back key. */
@RunWith(RobolectricTestRunner.class)
public class ChatInputViewpagerAdapterTest {

    @Test
    public void laterPagesContinueWhereTheLastEnded() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<Bitmap> emotions = new ArrayList<>();
        // 70 = 34 + 34 + 2, so there are two full pages and a third partial one.
        for (int i = 0; i < 70; i++) {
            emotions.add(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }
        List<String> inserted = new ArrayList<>();
        // The adapter gets a copy, and the identity checks below compare against the test's own
        // list.
        ChatInputViewpagerAdapter adapter = new ChatInputViewpagerAdapter(context, new ArrayList<>(emotions), new ChatInputCallback() {
            @Override
            public void onEmotionInserted(SpannableString spannablestring) {
                inserted.add(spannablestring.toString());
            }

            @Override
            public void onDeleteClicked() {
                inserted.add("delete");
            }
        });
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(adapter);
        assertEquals(3, adapter.getCount());

        for (int page = 0; page < 2; page++) {
            GridView grid = (GridView) ((View) adapter.instantiateItem(pager, page)).findViewById(R.id.gridview);
            assertEquals(35, grid.getAdapter().getCount());
            // Page p starts at emotion p*34; for example, page 1 starts at index 34.
            assertSame(emotions.get(page * 34), grid.getAdapter().getItem(0));
            grid.performItemClick(null, 0, 0);
            grid.performItemClick(null, 34, 34);
        }
        assertEquals(3, adapter.getCount());
        // The inserted text is the emotion's overall index, so the first slot of page 1 gives
        // "34". Each page adds one delete entry.
        assertEquals(List.of("0", "delete", "34", "delete"), inserted);
    }
}
