/*
 * Grid adapter for like categories, where each cell shows a Glide-loaded image, a name and a check
 * mark that follows the bean's checked flag. Selection comes from selectPosition, which leaves
 * exactly one bean checked, or from a preselected id that is applied during the next bind.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.LikeBean;
import news.onon.a16confide.utils.DebugLog;

public class LikeTypeAdapter extends ViewHolderAdapter {

    public LikeTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_live_type, parent, false);
        return new LikeTypeViewHolder(this, view);
    }

    /**
     * This is the same list object the caller passes to setTypes; it is not copied.
     */
    private ArrayList<LikeBean> types = new ArrayList<>();
    /**
     * Id to mark checked on its first bind, set to -1 once used. It holds 0 until setSelectedId is
     * called.
     */
    private int selectedId;

    public void selectPosition(int position) {
        for (LikeBean bean : types) {
            bean.setChecked(false);
        }
        DebugLog.logDebug("position=="+position);
        types.get(position).setChecked(true);
        notifyDataSetChanged();
    }


    public void setTypes(ArrayList<LikeBean> data) {
        types = data;
        notifyDataSetChanged();
    }




    @Override
    public void bindViewHolder(BaseViewHolder hold, int position) {
        Glide.with(context).load(types.get(position).getImgurl()).centerCrop().placeholder(R.mipmap.emotional).into(((LikeTypeViewHolder) hold).imageView);
        ((LikeTypeViewHolder) hold).nameText.setText(types.get(position).getName());

        // The preselected id is applied once, then cleared
        if(types.get(position).getId()==selectedId){
            // For setSelectedId(5), binding the bean with id 5 checks it and resets the id, so a
            // later deselect is not undone when the cell is rebound.
            types.get(position).setChecked(true);
            selectedId=-1;
        }
        ((LikeTypeViewHolder) hold).checkView.setSelected(types.get(position).isChecked());
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    public void setSelectedId(int id) {
        selectedId = id;

        DebugLog.logDebug("id=e=e="+selectedId);

    }
}
