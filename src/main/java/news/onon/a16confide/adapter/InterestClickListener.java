/*
 * Handles taps on the interest picker. Category views carry their position as a tag and toggle
 * their selection, capped at three names. The untagged button submits the selected ids to the
 * presenter.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.Presenter.SettingPresenter;
import news.onon.a16confide.utils.ToastUtils;

class InterestClickListener implements View.OnClickListener {
    final  LikeListAdapter adapter;
    final SettingPresenter presenter;

    InterestClickListener(LikeListAdapter adapter,SettingPresenter presenter){
        this.adapter=adapter;
        this.presenter=presenter;
    }
    @Override
    public void onClick(View v) {
        // A tagged view is a category item; the untagged one is the "next step" button
        if (v.getTag() != null) {
            int position = (int) v.getTag();
            String likeName = adapter.likes.get(position).getName();
            // Selection is tracked by name. A fourth pick is refused with a toast, so with three
            // already chosen the tapped item stays unchecked.
            if (!adapter.selectedNames.contains(likeName)) {
                if (adapter.selectedNames.size() < 3) {
                    adapter.likes.get(position).setChecked(true);
                    adapter.selectedNames.add(likeName);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(adapter.context, "最多选择3个喜欢的分类");
                }
            } else {
                adapter.likes.get(position).setChecked(false);
                adapter.selectedNames.remove(likeName);
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty id string means nothing is chosen, so a prompt is shown instead of calling
            // the presenter.
            if (adapter.buildSelectedIds().length()>0) {
                presenter.setLikeModules(adapter.buildSelectedIds());
            } else {
                ToastUtils.showToast(adapter.context, "请选择喜欢分类");
            }
        }
    }
}
