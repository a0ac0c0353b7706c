/*
 * Host callback for playing a draft's voice URL, given the row's duration and play views.
 */
package news.onon.a16confide.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public interface OnDraftVoicePlayListener {
    void onVoicePlay(TextView playTextView, ImageView playImageView, String url);
}
