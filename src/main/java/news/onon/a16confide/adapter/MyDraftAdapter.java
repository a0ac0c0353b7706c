/*
 * Editable list adapter for saved drafts. Each item in the inherited items list is cast to
 * SubmitDraftBean and shown as either a text body (type 0) or a voice block with duration and play
 * icon (type 1). Edit-mode layout goes through the inherited applyEditLayout, and row clicks go to
 * the inherited clickListener. The row position is tagged on baseLayout under view_tag_position.
 * Voice play clicks go to the OnDraftVoicePlayListener set through setOnDraftVoicePlayListener.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.base.EditableListAdapter;
import news.onon.a16confide.beans.EditableBean;
import news.onon.a16confide.beans.SubmitDraftBean;
import news.onon.a16confide.utils.TimeFormatUtils;

public class MyDraftAdapter extends EditableListAdapter {

    OnDraftVoicePlayListener listener;

    public MyDraftAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new DraftViewHolder(this, View.inflate(context, R.layout.item_list_mydraft, null));
    }

    @Override
    public EditableBean getEditableItem(int position) {
        return items.get(position);
    }

    /**
     * Removes the items currently selected, using the inherited getSelectedItems and removeItems.
     */
    public void reloadDrafts() {
        removeItems(getSelectedItems());
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, int position) {
        applyEditLayout(((DraftViewHolder) viewHolder).baseLayout, ((DraftViewHolder) viewHolder).editCheckBox);
        ((DraftViewHolder) viewHolder).baseLayout.setOnClickListener(clickListener);

        // The checkbox is set from the bean's edit flag on every bind, because the holder may
        // carry a previous row's state.
        if (items.get(position).isEdit()) {
            ((DraftViewHolder) viewHolder).editCheckBox.setChecked(true);
        } else {
            ((DraftViewHolder) viewHolder).editCheckBox.setChecked(false);
        }

        // Every item must be a SubmitDraftBean, or this cast throws ClassCastException.
        final SubmitDraftBean draft = (SubmitDraftBean) items.get(position);
        ((DraftViewHolder) viewHolder).baseLayout.setTag(R.id.view_tag_position, position);

        // Each branch hides the view the other one shows. A type other than 0 or 1 leaves both
        // views as the reused holder last had them.
        if (draft.getType() == 0) {
            ((DraftViewHolder) viewHolder).contentView.setVisibility(View.VISIBLE);
            ((DraftViewHolder) viewHolder).contentView.setText(draft.getContent());
            ((DraftViewHolder) viewHolder).voiceLayout.setVisibility(View.GONE);
        } else if (draft.getType() == 1) {
            ((DraftViewHolder) viewHolder).voiceLayout.setVisibility(View.VISIBLE);
            ((DraftViewHolder) viewHolder).contentView.setVisibility(View.GONE);
            ((DraftViewHolder) viewHolder).voiceTimeView.setText(TimeFormatUtils.formatVoiceDuration(draft.getVoiceDuration()));

            ((DraftViewHolder) viewHolder).voicePlayIcon.setOnClickListener(new DraftVoiceClickListener(this, viewHolder, draft));
        }
    }

    public void setOnDraftVoicePlayListener(OnDraftVoicePlayListener listener) {
        this.listener = listener;
    }


    @Override
    public Object getItem(int position) {
        return getEditableItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
