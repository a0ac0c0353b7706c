package news.onon.a16confide.dialog;

import android.view.View;

/**
 * Click listener that dismisses its owning NoteRecordDialog on any click.
 */
class NoteRecordDismissListener implements View.OnClickListener {

    NoteRecordDismissListener(NoteRecordDialog dialog) {
        this.owner = dialog;
    }

    final NoteRecordDialog owner;

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
