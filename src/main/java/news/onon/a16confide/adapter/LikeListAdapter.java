/*
 * Lists interest options as checkable rows, followed by one footer row holding a next-step button.
 * setLikes installs the options and adds the names of already-checked ones to selectedNames. One
 * InterestClickListener, built with this adapter and a SettingPresenter, handles clicks on every
 * row and on the footer. buildSelectedIds turns the selected names back into a JSON array of
 * option ids.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.Presenter.SettingPresenter;
import news.onon.a16confide.R;
import news.onon.a16confide.beans.LikeBean;

import org.json.JSONArray;

public class LikeListAdapter extends ViewHolderAdapter {
    /**
     * Set once in the constructor; when true, the footer row is bound with its button GONE.
     */
    private boolean hideFooter;
    private Drawable checkedIcon;
    private View.OnClickListener clickListener;

    public LikeListAdapter(Context context, boolean hidden, SettingPresenter presenter) {
        super(context);
        this.hideFooter = hidden;
        this.checkedIcon = context.getResources().getDrawable(R.mipmap.login_xuanzhong);
        // setCompoundDrawables draws only within a drawable's bounds, so the bounds are fixed here
        // once at the icon's minimum size.
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());
        clickListener = new InterestClickListener(this, presenter);
    }

    /**
     * Row data; the footer is not in this list and sits at index likes.size().
     */
    List<LikeBean> likes = new ArrayList<>();
    /**
     * Names of the checked options; buildSelectedIds reads it to produce the ids.
     */
    ArrayList<String> selectedNames = new ArrayList<>();


    @Override
    public int getCount() {
        // One extra slot holds the footer, so 5 likes give 6 rows with the footer at position 5.
        return likes.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getLike(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public LikeBean getLike(int position) {
        return likes.get(position);
    }


    /**
     * For each selected name, adds the id of every option whose name is contained in it, so
     * matching is by substring. A selected "music" therefore matches options named "music" and
     * "mus", and an option contained in two selected names is added twice.
     */
    public JSONArray buildSelectedIds() {
        JSONArray ids = new JSONArray();
        for (int i = 0; i < selectedNames.size(); i++) {
            for (int j = 0; j < likes.size(); j++) {
                if (selectedNames.get(i).contains(likes.get(j).getName())) {
                    ids.put(likes.get(j).getId());
                }
            }
        }
        return ids;
    }

    public void setLikes(List<LikeBean> likes) {
        // Keeps the caller's list itself. Checked names are added to selectedNames without
        // clearing it, so names from an earlier call remain.
        this.likes = likes;
        for (LikeBean like : this.likes) {
            if (like.isChecked()) {
                selectedNames.add(like.getName());
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // The footer is the position equal to likes.size(); getViewTypeCount of 2 lets the list
        // recycle the two row kinds separately.
        return (position == likes.size()) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public BaseViewHolder createViewHolder(ViewGroup parentView, int viewType) {
        // Type 0 inflates an interest row, and any other type inflates the footer.
        return viewType == 0 ? new LikeViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_user_like, parentView, false)) : new NextStepViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_setting_next, parentView, false));

    }

    @Override
    public void bindViewHolder(BaseViewHolder h, int pos) {
        switch (getItemViewType(pos)){
            // The position tag lets the shared click listener find which option in likes was
            // tapped.
            case 0:
                ((LikeViewHolder) h).likeText.setText(getLike(pos).getName());
                ((LikeViewHolder) h).likeText.setTag(pos);
                ((LikeViewHolder) h).likeText.setOnClickListener(clickListener);
                // A checked option shows the login_xuanzhong icon on its right and is marked
                // selected; an unchecked one clears both.
                if (getLike(pos).isChecked()) {
                    ((LikeViewHolder) h).likeText.setCompoundDrawables(null, null, checkedIcon, null);
                    ((LikeViewHolder) h).likeText.setSelected(true);
                } else {
                    ((LikeViewHolder) h).likeText.setCompoundDrawables(null, null, null, null);
                    ((LikeViewHolder) h).likeText.setSelected(false);
                }
                break;
            // The footer's button uses the same listener as the option rows.
            case 1:
                ((NextStepViewHolder) h).nextStepButton.setVisibility(hideFooter ? View.GONE : View.VISIBLE);
                ((NextStepViewHolder) h).nextStepButton.setOnClickListener(clickListener);
                break;
        }
    }
}
