/*
 * On a grid tap, marks that position in the adapter, records its id and name, and sets result 1
 * carrying both; the screen stays open until the user presses confirm or back.
 */
package news.onon.a16confide.activity.live_setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

 class TypeItemClickListener implements AdapterView.OnItemClickListener {

    final TypeSettingActivity activity;

    TypeItemClickListener(TypeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.selectPosition(position);
        activity.selectedId = activity.types.get(position).getId();
        activity.selectedName = activity.types.get(position).getName();

        // Pressing back afterwards overwrites this with result 2, which LiveSettingActivity
        // ignores.
        activity.setResult(1, new Intent()
                .putExtra("reusult_name", activity.selectedName)
                .putExtra("reusult_id", activity.selectedId));
    }

}
