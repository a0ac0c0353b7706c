/*
 * Shows emotion packs as ViewPager pages, one GridView per pack filled through an EmotionAdapter.
 * setPacks replaces the whole pack list and refreshes the pager. instantiateItem then reads the
 * pack at the page position, and the shape it expects depends on that position.
 */
package news.onon.a16confide.tencent.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;

/**
 * description:  显示emotion图片的adapter
 */
public class EmotionViewpagerAdapter extends PagerAdapter {

    private ArrayList<Object> packs =new ArrayList<>();

    private Context context;
    public EmotionViewpagerAdapter(Context context){
        this.context=context;
    }
    /**
     * Package-private and only stored here, for other classes in this package to read.
     */
    EmotionPickListener emotionListener;

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.layout_gridview, null);
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        // Page 0 must hold an int[] pack and is the only page given an item click listener. Every
        // other page must hold a List. A pack of the wrong shape throws IllegalStateException
        // while its page is built.
        if (position==0){
            if (packs.get(0) instanceof int[]){
            EmotionAdapter mAdapter=new EmotionAdapter(this,context, (int[])packs.get(0));
                gridView.setOnItemClickListener(new EmotionItemClickListener(this,position));
                gridView.setAdapter(mAdapter);
            }else {
                throw new IllegalStateException("第一个表情包必须是数组");
            }
        }else {
            if (packs.get(position) instanceof List){
                EmotionAdapter mAdapter=new EmotionAdapter(this,context,(ArrayList)packs.get(position));
                gridView.setAdapter(mAdapter);
            }else {
                throw new IllegalStateException("第一个表情包之外必须是List");
            }
        }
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
        return packs.size();
    }
    public void setPacks(ArrayList<Object> emotionPacks){
        packs.clear();
        packs.addAll(emotionPacks);
        notifyDataSetChanged();
    }

    public void setEmotionListener(EmotionPickListener emotionListener){
        this.emotionListener=emotionListener;
    }
}
