/*
 * Completion callback for draft voice playback that acts on its ImageView. The suspended icon is
 * restored, and the animation is set to frame 0 and stopped. The stored MyDraftActivity is not
 * read in onComplete.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

class DraftPhotoStopCallback implements OnCompleteListener {
    final MyDraftActivity activity;
    final ImageView image;
    final AnimationDrawable animation;
    DraftPhotoStopCallback(MyDraftActivity activity, ImageView image, AnimationDrawable animation) {
        this.activity = activity;
        this.image = image;
        this.animation = animation;
    }
    @Override
    public void onComplete() {
        image.setImageResource(R.mipmap.suspended);
        animation.selectDrawable(0);
        animation.stop();
    }
}
