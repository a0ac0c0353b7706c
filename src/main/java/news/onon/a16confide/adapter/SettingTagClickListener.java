/*
 * Handles presses on SettingTagAdapter's tag rows and its closing button. A view with an Integer
 * tag is a tag row: its type decides between free toggling and one-choice-per-type, with at most
 * eight tags checked overall, and the list is then redrawn. A view without a tag is the button,
 * which hands the checked ids to SettingPresenter.setTags or shows a prompt when none are checked.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.Presenter.SettingPresenter;
import news.onon.a16confide.beans.TagBean;
import news.onon.a16confide.beans.TagTypeBean;
import news.onon.a16confide.utils.ToastUtils;

class SettingTagClickListener implements View.OnClickListener {
    final SettingTagAdapter adapter;
    final SettingPresenter presenter;

    SettingTagClickListener(SettingTagAdapter settingTagAdapter, SettingPresenter settingPresenter) {
        this.adapter = settingTagAdapter;
        this.presenter = settingPresenter;
    }

    public void onClick(View view) {
        boolean z = true;
        if (view.getTag() != null) {
            int position = ((Integer) view.getTag()).intValue();
            TagTypeBean tagType = this.adapter.getTagTypeAt(position);
            if (tagType.isMultiSelect()) {
                TagBean tag = this.adapter.getTagAt(position);
                // Checking a ninth tag is refused, but unchecking is not, so a checked tag can
                // still be cleared when eight are checked.
                if (this.adapter.countCheckedTags() >= 8 && !tag.isChecked()) {
                    ToastUtils.showToast(this.adapter.context, "最多选取八个标签");
                    return;
                }
                if (tag.isChecked()) { z = false;}
                tag.setChecked(z);
            } else {
                TagBean checkedTag = this.adapter.getTagAt(position);
                // If the type already has a pick, the press only swaps or clears it, so the total
                // cannot grow and the limit check is skipped.
                if (!tagType.isHasSelectedOne() && adapter.countCheckedTags() >= 8) {
                    ToastUtils.showToast(this.adapter.context, "最多选取八个标签");
                    return;
                } else {
                    // Unchecks the type's other tags and toggles the pressed one, recording in
                    // hasSelectedOne whether it ended up checked.
                    for (TagBean tag : tagType.getTags()) {
                        if (tag.equals(checkedTag)) {
                            tag.setChecked(!tag.isChecked());
                            tagType.setHasSelectedOne(tag.isChecked());
                        } else {
                            tag.setChecked(false);
                        }
                    }
                }
            }
            this.adapter.notifyDataSetChanged();
        } else if (this.adapter.getCheckedIds().length() > 0) {
            this.presenter.setTags(this.adapter.getCheckedIds());
        } else {
            ToastUtils.showToast(this.adapter.context, "请选择个性标签");
        }
    }
}
