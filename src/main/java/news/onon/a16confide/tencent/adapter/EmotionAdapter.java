package news.onon.a16confide.tencent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows emotions from names when they are set, otherwise from drawable ids.
 */
public class EmotionAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> names;
    private int resIds[];
    final EmotionViewpagerAdapter owner;

    public EmotionAdapter(EmotionViewpagerAdapter emotionviewpageradapter, Context context1, ArrayList arraylist) {
        super();
        owner = emotionviewpageradapter;
        context = context1;
        // Keeps the caller's list rather than a copy, so changes to it appear at the next getView.
        names = arraylist;
    }

    public EmotionAdapter(EmotionViewpagerAdapter emotionviewpageradapter, Context context1, int resIds[]) {
        super();
        owner = emotionviewpageradapter;
        context = context1;
        this.resIds = resIds;
    }

    @Override
    public int getCount() {
        return names != null ? names.size() : resIds.length;
    }

    @Override
    public Object getItem(int position) {
        return names == null ? Integer.valueOf(resIds[position]) : names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int positoin, View view, ViewGroup viewGroup) {
        // Creates a new ImageView on every call and never reuses the recycled view.
        ImageView imageView = new ImageView(context);
        if (names != null) {
            com.bumptech.glide.Glide.with(context).load(names.get(positoin)).centerCrop().into(imageView);
        }else{
            imageView.setImageResource(resIds[positoin]);
        }

        return imageView;
    }

}
