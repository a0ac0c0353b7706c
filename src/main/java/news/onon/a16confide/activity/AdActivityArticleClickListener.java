/*
 * Handles a tap on the ad: it opens ArticleActivity with the activity's linkUrl, the title "广告"
 * (advertisement) and isAD set to true, then finishes the ad screen.
 */
package news.onon.a16confide.activity;

import android.content.Intent;
import android.view.View;

class AdActivityArticleClickListener implements View.OnClickListener {
    final AdActivity activity;

    AdActivityArticleClickListener(AdActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        // Cancels the ad handler's pending messages with what 0, so none of them runs after this
        // tap has already left the screen.
        if (this.activity.handler.hasMessages(0)) {
            this.activity.handler.removeMessages(0);
        }
        Intent intent = new Intent(this.activity, ArticleActivity.class);
        intent.putExtra("ARTICLEURL", this.activity.linkUrl);
        intent.putExtra("TITLE", "广告");
        intent.putExtra("isAD", true);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
