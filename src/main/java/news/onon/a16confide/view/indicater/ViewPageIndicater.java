/*
 * Horizontal text tab strip. setItemData adds one clickable TextView per string, tags each view
 * with its index and highlights the first. A tap reads the tag back and forwards the index to the
 * ItemClickListener if one is set. setSelectedItem repaints backgrounds so only the chosen child
 * is colored.
 */
package news.onon.a16confide.view.indicater;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewPageIndicater extends news.onon.a16confide.view.TextIndicaterBase implements View.OnClickListener {

    private String[]itemData;
    protected ItemClickListener listener;

    public ViewPageIndicater(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context context;
    public ViewPageIndicater(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        init();
    }

    private void init() {
    }

    /**
     * The Integer tag is what onClick reports, and it equals the child's index, so a reported id
     * can be passed straight to setSelectedItem.
     */
    private void addItemView(String data,int position,LinearLayout.LayoutParams params){
        TextView itemView = new TextView(context);
        itemView.setText(data);
        itemView.setLayoutParams(params);
        itemView.setTag(position);
        itemView.setOnClickListener(this);
        this.addView(itemView);
    }

    public void onClick(View v) {
        if(listener!=null){
            listener.onItemClick((Integer)v.getTag());
        }
    }

    /**
     * Needs at least one string: null or empty input throws. Children are appended, not replaced.
     * Example: {"A","B","C"} gives A and B a 30px right margin and C none, with tags 0, 1 and 2.
     */
    public void setItemData(String[] data) {
        this.itemData = data ;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin =30;
        for(int i =0;i<data.length-1;i++){
            addItemView(data[i], i, params);
        }
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.rightMargin =0;
        addItemView(data[data.length-1],data.length-1,params2);
        setSelectedItem(0);
    }

    public void setOnItemClickListener(ItemClickListener l) {
        this.listener = l ;
    }

    public void setSelectedItem(int id) {
        //负责颜色设置：
        int childNums = getChildCount();

        for(int i =0;i< childNums;i++){
            View view = getChildAt(i);
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        // An id outside 0..childCount-1 makes getChildAt return null, so this call throws.
        View currView = getChildAt(id);
        currView.setBackgroundColor(0xff654321);
    }
}
