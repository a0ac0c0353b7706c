/*
 * Watches the feedback text in SuggestionActivity. It enables the submit view only when there is
 * text, keeps the text at 200 characters or fewer, and shows the "n/200" count.
 */
package news.onon.a16confide.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;

class SuggestionTextWatcher implements TextWatcher {

    final SuggestionActivity activity;

    SuggestionTextWatcher(SuggestionActivity suggestionActivity) {
        this.activity = suggestionActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.submitView.setEnabled(true);
        } else {
            activity.submitView.setEnabled(false);
        }
        // The Editable is trimmed in place, so 205 characters lose the last 5. The delete triggers
        // this watcher again, and that run sees 200 and keeps submit enabled.
        if (s.length() > 200) {
            s.delete(200, s.length());
            activity.countView.setText("200/200");
        } else
            activity.countView.setText(s.length() + "/200");
    }
}
