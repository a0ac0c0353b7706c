/*
 * Binds NearbyDataBean people into NearbyViewHolder rows: avatar, nickname, gender icon, age,
 * distance or charm, a signature and a flow of colored tags. setData replaces the list and
 * appendData extends it. While a row binds, a NearbyAvatarTarget loads the avatar and a
 * NearbyChatClickListener opens a chat with that person. When a signature is present, a
 * NearbyLayoutListener measures it after layout to decide whether the expand toggle shows.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.Presenter.callback.NearbyView;
import news.onon.a16confide.beans.NearbyDataBean;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.view.XCFlowLayout;

public class NearbyAdapter extends ViewHolderAdapter {
    List<NearbyDataBean> nearbyList = new ArrayList<>();
    private NearbyView presenter;
    /**
     * The bean being bound. NearbyLayoutListener copies it in its constructor, so this field must
     * be set before that listener is created.
     */
    NearbyDataBean currentBean;
    /**
     * 0 shows the distance and 1 shows the charm; any other value leaves the distance view's text
     * unchanged.
     */
    private int showType = 0;

    public NearbyAdapter(Context context, NearbyView presenter) {
        super(context);
        this.presenter = presenter;
    }

    /**
     * Called while binding and again from NearbyLayoutListener once a long signature is found;
     * each call replaces the icon's earlier click listener.
     */
    void bindSignToggle(ImageView iv, TextView tv) {
        iv.setOnClickListener(new TagToggleClickListener(this, iv, tv));
    }

    /**
     * Eight colors used for both the stroke and the text of tags, cycled by tag index in addTags.
     */
    private String[] tagColors = {"#5477e7", "#e754b8",
            "#e33e2b", "#1ecded", "#931eed", "#1edf59",
            "#f1b259", "#1ddfca"};

    private void addTags(XCFlowLayout layout, NearbyDataBean item) {
        // Cleared first because a reused row still holds the tags of the person it showed before.
        layout.removeAllViews();
        String[] data = item.getTags();
        // One template margin is edited inside the loop, but each tag gets its own copy at
        // addView, so later edits do not move earlier tags.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        margin.leftMargin = 0;
        margin.bottomMargin = 0;
        margin.rightMargin = DensityUtil.dpToPx(context, 6);
        for (int i = 0; i < data.length; i++) {
            // The first tag has 8dp above it and every later tag 6dp.
            if (i == 0){
                margin.topMargin = DensityUtil.dpToPx(context, 8) ;
            }else {
                margin.topMargin = DensityUtil.dpToPx(context, 6) ;
            }

            // Wraps around the colors: tag i = 9 gets index 1, the second color.
            int index = i % 8;
            int color = Color.parseColor(tagColors[index]);
            GradientDrawable drawable
                    = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_nearby_tags1).mutate();
            drawable.setStroke(DensityUtil.dpToPx(context, 1), color);
            TextView tv = new TextView(context);
            tv.setTextColor(color);
            tv.setTextSize(11);
            tv.setBackground(drawable);
            tv.setText(data[i]);
            layout.addView(tv, new ViewGroup.MarginLayoutParams(margin));
        }
        layout.postInvalidate();
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new NearbyViewHolder(this, View.inflate(context, R.layout.item_list_nearby, null));
    }

    public NearbyDataBean lastItem() {
        // Returns null for an empty list.
        if (nearbyList.size() == 0)
            return null;

        return nearbyList.get(nearbyList.size() - 1);
    }

    public void setShowType(int type) {
        showType = type;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        NearbyViewHolder viewHolder = (NearbyViewHolder) holder;
        currentBean = nearbyList.get(position);

        com.bumptech.glide.Glide.with(context).load(currentBean.getHeadImgUrl())
                .placeholder(R.mipmap.touxiang1).into(new NearbyAvatarTarget(this, viewHolder));
        viewHolder.nicknameView.setText(currentBean.getNickname());
        // Sex 0 picks the female icon and any other value picks the male icon.
        if (currentBean.getSex() == 0) {//女
            Drawable drawable = context.getResources().getDrawable(R.mipmap.red_famale);
            viewHolder.genderView.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
                    null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.bule_male);
            viewHolder.genderView.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
                    null, null);
        }

        // Type 0 hides the author badge and type 1 shows it. Any other value keeps the badge as
        // the reused row last had it.
        if (currentBean.getType() == 0) {
            viewHolder.authorView.setVisibility(View.GONE);
        } else if (currentBean.getType() == 1) {
            viewHolder.authorView.setVisibility(View.VISIBLE);
        }

        viewHolder.ageView.setText(currentBean.getAge() + "岁");

        if (showType == 1)
            viewHolder.distanceView.setText("魅力" + currentBean.getCharm());
        else if (showType == 0) {
            viewHolder.distanceView.setText(currentBean.getDistance());
        }

        // A new listener on every bind captures this row's position.
        viewHolder.chatButton.setOnClickListener(new NearbyChatClickListener(this, position));

        // A signature that is blank after trimming hides both the text and its toggle icon.
        if (TextUtils.isEmpty(currentBean.getSign().trim())) {
            viewHolder.signView.setVisibility(View.GONE);
            viewHolder.jiaoIcon.setVisibility(View.GONE);
        } else {
            viewHolder.signView.setVisibility(View.VISIBLE);
            viewHolder.signView.setText("" + currentBean.getSign());
            // NearbyLayoutListener sets this flag once it finds that the signature overflows one
            // line, so on later binds the toggle shows at once.
            if (currentBean.isVisibility()) {
                viewHolder.jiaoIcon.setVisibility(View.VISIBLE);
                bindSignToggle(viewHolder.jiaoIcon, viewHolder.signView);
            } else {
                viewHolder.jiaoIcon.setVisibility(View.GONE);
            }

            // The width check needs a laid-out view, so it runs on the next global layout pass and
            // then removes itself.
            viewHolder.signView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new NearbyLayoutListener(this, viewHolder));
        }

        addTags(viewHolder.tagsLayout, currentBean);
    }

    public void setData(List<NearbyDataBean> nearbyPeople) {
        nearbyList.clear();
        nearbyList.addAll(nearbyPeople);
        notifyDataSetChanged();
    }

    public void appendData(List<NearbyDataBean> nearbyPeople) {
        nearbyList.addAll(nearbyPeople);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return nearbyList.size();
    }

    @Override
    public Object getItem(int position) {
        return nearbyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }
}
