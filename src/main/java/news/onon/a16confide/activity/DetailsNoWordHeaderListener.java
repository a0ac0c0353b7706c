/*
 * Once the details header has been measured, adds an extra list header that holds a hint text with
 * an icon. If robSofa is true it shows "抢个沙发坐坐吧!", an invitation to comment first. Otherwise it
 * shows "主人好像是玻璃心,不想被评论!", saying the owner does not want comments. Its height comes from
 * unusedIndex, which DetailsLayoutListener sets.
 */
package news.onon.a16confide.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.DensityUtil;

class DetailsNoWordHeaderListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CryWallDetailsActivity activity;
    final boolean robSofa;

    DetailsNoWordHeaderListener(CryWallDetailsActivity parent, boolean z) {
        this.activity = parent;
        this.robSofa = z;
    }

    @Override
    public void onGlobalLayout() {
        int headerHeight = this.activity.headerView.getMeasuredHeight();
        this.activity.extraHeaderView = View.inflate(this.activity.context, R.layout.view_crywall_tv_noword, null);
        TextView tvHint = (TextView) this.activity.extraHeaderView.findViewById(R.id.tv_noword);
        // The height is overwritten below.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        if (this.robSofa) {
            tvHint.setCompoundDrawablesWithIntrinsicBounds(null, this.activity.getResources().getDrawable(R.mipmap.rob_sofa), null, null);
            tvHint.setText("抢个沙发坐坐吧!");
        } else {
            tvHint.setCompoundDrawablesWithIntrinsicBounds(null, this.activity.getResources().getDrawable(R.mipmap.refuse_comment), null, null);
            tvHint.setText("主人好像是玻璃心,不想被评论!");
        }
        // Space left is unusedIndex minus the header height minus 60dp, with a floor of 70dp. For
        // example, 1205 - 900 - 180 = 125 px, which is below 210 px (70dp at 3 px per dp), so the
        // hint header gets 210.
        int height = (this.activity.unusedIndex - headerHeight) - DensityUtil.dpToPx(this.activity.context, 60.0f);
        if (height < DensityUtil.dpToPx(this.activity.context, 70.0f)) {
            height = DensityUtil.dpToPx(this.activity.context, 70.0f);
        }
        params.height = height;
        this.activity.extraHeaderView.setLayoutParams(params);
        this.activity.listView.getRefreshableView().addHeaderView(this.activity.extraHeaderView);
        // Detaching stops a later layout pass from inflating and adding a second hint header to
        // the list.
        this.activity.headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
