/*
 * Click handler for the conversation list's title; it keeps its fragment, but onClick has an empty
 * body.
 */
package news.onon.a16confide.tencent.fragment;

import android.view.View;

class PersonalTitleClickListener implements View.OnClickListener {
    final PersonalLetterFragment fragment;

    PersonalTitleClickListener(PersonalLetterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
