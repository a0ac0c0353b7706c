/*
 * Close-button handler for CryWallIntroduceActivity: any click finishes the activity.
 */
package news.onon.a16confide.activity;

import android.view.View;

class IntroduceCloseClickListener implements View.OnClickListener {
    final CryWallIntroduceActivity activity;

    IntroduceCloseClickListener(CryWallIntroduceActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
