/*
 * Completion callback for draft voice playback. It puts the suspended icon back on the ImageView
 * and shows the AnimationDrawable's first frame before stopping it. onComplete reads only the
 * image and animation fields.
 */
package news.onon.a16confide.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

class DraftImageStopCallback implements OnCompleteListener {
    final MyDraftActivity activity;
    final ImageView image;
    final AnimationDrawable animation;
    DraftImageStopCallback(MyDraftActivity activity, ImageView image, AnimationDrawable animation) {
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
