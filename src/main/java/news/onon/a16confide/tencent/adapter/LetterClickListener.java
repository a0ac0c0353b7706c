/*
 * Any click asks the PersonalLetterActivity behind the adapter's context to collapse its view
 * pager; a context of another type makes the cast throw.
 */
package news.onon.a16confide.tencent.adapter;

import android.view.View;

import news.onon.a16confide.tencent.Views.PersonalLetterActivity;

class LetterClickListener implements View.OnClickListener {
    final LetterFragmentAdapter adapter;

    LetterClickListener(LetterFragmentAdapter letterFragmentAdapter) {
        this.adapter = letterFragmentAdapter;
    }

    @Override
    public void onClick(View view) {
        ((PersonalLetterActivity)this.adapter.context).collapseViewPager();
    }
}
