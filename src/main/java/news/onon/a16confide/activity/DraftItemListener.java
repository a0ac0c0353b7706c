/*
 * Opens a draft for editing. The adapter item at the clicked position is cast to SubmitDraftBean
 * and passed as the "bean" extra to SubmitQingSuActivit, with "activity_type" set to -1.
 */
package news.onon.a16confide.activity;

import android.content.Intent;

import news.onon.a16confide.adapter.base.OnItemClickListener;
import news.onon.a16confide.beans.SubmitDraftBean;

class DraftItemListener implements OnItemClickListener {
    final MyDraftActivity activity;
    DraftItemListener(MyDraftActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(int position) {
        SubmitDraftBean item = (SubmitDraftBean) activity.draftAdapter.getItem(position);
        Intent intent = new Intent(activity.context, SubmitQingSuActivit.class);
        intent.putExtra("activity_type", -1);
        intent.putExtra("bean", item);
        activity.startActivity(intent);
    }
}
