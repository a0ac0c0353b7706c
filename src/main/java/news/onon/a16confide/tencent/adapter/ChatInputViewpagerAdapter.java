/*
 * Splits a list of bitmaps into ViewPager pages of 34, each shown in a GridView through a
 * ChatInputAdapter with a back icon added as the last cell. getCount decides how many pages exist.
 * instantiateItem copies the matching range into the shared pageBitmaps field, then builds that
 * page's grid adapter. Item clicks go to a ChatInputItemClickListener that is given this adapter
 * and the page position.
 */
package news.onon.a16confide.tencent.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;

/**
 * description:  展示图片选择的viewpager的adapter
 */
public class ChatInputViewpagerAdapter extends PagerAdapter {

    private ArrayList<Bitmap> bitmaps;
    ChatInputAdapter pageAdapter;
    private List<Bitmap> pageBitmaps;
    Context context;
    ChatInputCallback listener;

    public ChatInputViewpagerAdapter(Context context, ArrayList<Bitmap> bitmaps, ChatInputCallback listener) {
        this.context = context;
        this.bitmaps = bitmaps;
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.layout_gridview, null);
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        Log.d("zxx",gridView.hashCode()+"?");
        Log.d("zxx","count"+getCount()+"position"+position+"___"+bitmaps.size() / 34);
        // The page whose index equals size/34 is the last one and takes the remainder. For
        // example, 70 bitmaps give pages 0..33, 34..67 and 68..69. With exactly 68 bitmaps, the
        // last page slices 68..68 and holds only the back icon.
        if (position == bitmaps.size() / 34&&bitmaps.size()!=0) {
            pageBitmaps = new ArrayList<>(bitmaps.subList(position * 34, bitmaps.size()));
            Log.d("zxx", pageBitmaps.size() + "bitmap__size");
        }else if(bitmaps.size()!=0){
            pageBitmaps = new ArrayList<>(bitmaps.subList(position * 34, (position +1) * 34));
            Log.d("zxx", pageBitmaps.size() + "bitmap__size");
        }
        Bitmap back=BitmapFactory.decodeResource(context.getResources(), R.mipmap.back);
        if (pageBitmaps != null) {
            // the page holds its own copy, so the back icon stays out of the backing list
            pageBitmaps.add(pageBitmaps.size(),back);
            pageAdapter = new ChatInputAdapter(this,context, pageBitmaps);
            gridView.setAdapter(pageAdapter);
        }
        gridView.setOnItemClickListener(new ChatInputItemClickListener(this,position));

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View v, Object arg1) {
        return v == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        // Returns one page more than the number of full 34-item blocks, or no pages for an empty
        // list. For a non-empty list the last index is therefore size/34, which is the value
        // instantiateItem checks for.
        return bitmaps.size() == 0 ? 0 : bitmaps.size() / 34 + 1;
    }

}
