/*
 * Backs a wall of at most eight cells, each freshly inflated with a random background image, a
 * random side offset, and the entry's avatar and nickname. setCryWalls replaces the data and
 * triggers a redraw. getView inflates a cell, layoutItem sizes, places and wires it, and bindUser
 * fills its content. Taps go through CryWallClickListener, which reads this adapter's cryWalls and
 * listener fields, so a listener has to be set with setOnItemClickListener before any cell is
 * tapped.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.CryWallBean;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.StatusBarUtil;

public class CryWallAdapter extends BaseAdapter {

    /**
     * The adapter's own copy of the entries; getCount shows only the first eight of them.
     */
    List<CryWallBean> cryWalls = new ArrayList<>();
    /**
     * Background images; getView picks one at random on every call, so the same cell can change
     * background when redrawn.
     */
    private int[] bgResIds = {
            R.mipmap.happy_o1,
            R.mipmap.happy_02,
            R.mipmap.sad_01,
            R.mipmap.sad_02
    };

    private final WindowManager windowManager;
    private Context context;

    OnCryWallClickListener listener;

    public CryWallAdapter(Context mContext) {
        this.context = mContext;
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    //gridlayout的item的位置动态随机
    private void layoutItem(View view, final int position) {
        RelativeLayout content = (RelativeLayout) view.findViewById(R.id.rl_cry);
        int width = windowManager.getDefaultDisplay().getWidth();
        // Usable height is the display height minus the status bar and a 179 dp band, and the cell
        // size is derived from it.
        int height = windowManager.getDefaultDisplay().getHeight() - StatusBarUtil.getStatusBarHeight(context) - DensityUtil.dpToPx(context, 179);

        // The params are changed in place; because getView always inflates a new view, no rule or
        // margin carries over from an earlier position.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();

        Random margin = new Random();
        // Even positions keep left alignment with a left margin and odd ones align to the parent's
        // right edge, so cells alternate sides. nextInt(95)+5 gives a 5 to 99 dp inset; a draw of
        // 40, for example, gives 45 dp.
        int randomLeftOrRight = position % 2;
        if (randomLeftOrRight == 0) {
            int mleft = margin.nextInt(95);
            layoutParams.leftMargin = DensityUtil.dpToPx(context, (mleft + 5));
        } else {
            int mright = margin.nextInt(95);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = DensityUtil.dpToPx(context, (mright + 5));
        }
        // Each cell is half as tall as it is wide: a usable height of 1600 px gives a cell 200 px
        // tall and 400 px wide.
        layoutParams.height = height / 8;
        layoutParams.width = height / 4;
        content.setLayoutParams(layoutParams);

        // A new listener per bind captures this position, and the tap is forwarded with the entry
        // found at that position at click time.
        content.setOnClickListener(new CryWallClickListener(this, position));

    }

    /**
     * Loads the entry's head image with Glide, center-cropped, showing the touxiang1 mipmap while
     * loading and on failure, then writes the nickname into the item_cry_content view.
     */
    public void bindUser(View hl, int position) {
        ImageView hlImage = (ImageView) hl.findViewById(R.id.item_cry_headmsg);
        com.bumptech.glide.Glide.with(context).load(cryWalls.get(position).getHeadImgUrl()).
                centerCrop().
                placeholder(R.mipmap.touxiang1).
                error(R.mipmap.touxiang1).
                into(hlImage);
        TextView hlName = (TextView) hl.findViewById(R.id.item_cry_content);

        hlName.setText(cryWalls.get(position).getNickname());

    }

    /**
     * Copies into the adapter's own list rather than keeping the caller's, so later edits to the
     * passed list have no effect until this is called again.
     */
    public void setCryWalls(List<CryWallBean> cryWalls) {
        this.cryWalls.clear();
        this.cryWalls.addAll(cryWalls);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnCryWallClickListener listener){
        this.listener  = listener;
    }


    @Override
    public int getCount() {
        // With 12 entries only positions 0 to 7 are shown; with 3 entries all 3 are.
        return cryWalls.size() <= 8 ? cryWalls.size() : 8;
    }

    @Override
    public Object getItem(int i) {
        return cryWalls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view is ignored and a new one is inflated on each call, so background and
        // offsets are rolled again whenever the grid asks for a view.
        View darklogger = View.inflate(this.context, R.layout.item_listview_cry, null);
        ImageView imageView = (ImageView) darklogger.findViewById(R.id.item_cry_iv_bg_msg);
        int resId = new Random().nextInt(bgResIds.length);
        int finalResId = bgResIds[resId];
        imageView.setBackgroundResource(finalResId);
        layoutItem(darklogger, i);
        bindUser(darklogger,i);
        return darklogger;
    }


}
