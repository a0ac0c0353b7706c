package news.onon.a16confide.tencent.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of emotion bitmaps for one input page.
 */
public class ChatInputAdapter extends BaseAdapter {

    private ArrayList<Bitmap> bitmaps;
    private Context context;
    final ChatInputViewpagerAdapter owner;

    public ChatInputAdapter(ChatInputViewpagerAdapter chatinputviewpageradapter, Context context1, List list) {
        super();
        owner = chatinputviewpageradapter;
        bitmaps = new ArrayList<>();
        context = context1;

        // Copies the items into its own list, so later changes to the caller's list do not reach
        // this adapter. Items must be Bitmaps.
        bitmaps.addAll(list);
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup view1) {
        // Creates a new ImageView on every call and never reuses the recycled view.
        ImageView imageview = new ImageView(context);
        imageview.setImageBitmap(bitmaps.get(position));
        return imageview;
    }

}
