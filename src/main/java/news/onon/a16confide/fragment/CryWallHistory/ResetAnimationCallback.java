/*
 * Completion callback that returns an image view and its frame animation to rest: the view gets
 * tag -1 and the suspended icon, and the animation is rewound and stopped.
 */
package news.onon.a16confide.fragment.CryWallHistory;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

    /**
     * 重置动画，还原状态
     */
    class ResetAnimationCallback implements OnCompleteListener {

        private final CrytWallHistoryFragment fragment;

        private final ImageView         imageView;
        private final AnimationDrawable animation;

        ResetAnimationCallback(CrytWallHistoryFragment fragment, ImageView imageView, AnimationDrawable animation) {
            this.fragment = fragment;
            this.imageView = imageView;
            this.animation = animation;
        }

        @Override
        public void onComplete() {
            imageView.setTag(-1);
            imageView.setImageResource(R.mipmap.suspended);
            // Frame 0 is selected before stop, so the stopped drawable shows its first frame
            // rather than wherever it halted.
            animation.selectDrawable(0);
            animation.stop();
        }
    }
