package news.onon.a16confide.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import news.onon.a16confide.utils.VolleyHelper;

/**
 * Fires once when the splash delay ends. It opens the ad screen if the ad image loaded, otherwise
 * the main screen, then finishes the splash.
 */
class FlashHandler extends Handler {
    final FlashActivity activity;

    FlashHandler(FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Cancels pending requests tagged with the splash activity so late responses don't act on a
        // finished splash.
        VolleyHelper.getRequestQueue().cancelAll(activity);
        // The ad screen is shown only once its image has been loaded
        if (!activity.jumped) {
            Intent intent = new Intent(activity.context, MainActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.context, AdActivity.class);
            intent.putExtra("url", activity.adImageUrl);
            intent.putExtra("linkUrl", activity.adLinkUrl);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
