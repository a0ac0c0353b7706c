/*
 * Skips the ad. It cancels the ad handler's pending what-0 messages, starts MainActivity and
 * finishes the ad screen, so pressing back does not return to it.
 */
package news.onon.a16confide.activity;

import android.content.Intent;
import android.view.View;

class AdActivityHomeClickListener implements View.OnClickListener {
    final AdActivity activity;

    AdActivityHomeClickListener(AdActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.handler.hasMessages(0)) {
            this.activity.handler.removeMessages(0);
        }
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
