/*
 * Marks the checked age option in a RadioGroup with a tick drawable on its right edge and clears
 * the right drawable from every other child, so exactly one option shows the mark. The drawable is
 * loaded through the context of the owning NearbyFilterDialog.
 */
package news.onon.a16confide.dialog;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import news.onon.a16confide.R;

class AgeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    AgeCheckedListener(NearbyFilterDialog dialog) {
        this.owner = dialog;
    }

    final NearbyFilterDialog owner;

    @Override
    public void onCheckedChanged(RadioGroup ageGroup, int checkId) {
        int len = ageGroup.getChildCount();
        for (int i = 0; i < len; i++) {
            // Every child of the group must be a RadioButton, otherwise this cast throws.
            RadioButton radioButton = (RadioButton) ageGroup.getChildAt(i);
            if (checkId == radioButton.getId()) {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, owner.context.getResources().getDrawable(R.mipmap.my_att_xuanzhong), null);
            } else {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }
}
