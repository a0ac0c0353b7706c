/*
 * Completion callback that puts an image view and its frame animation back at rest: tag -1, the
 * suspended icon, then the animation rewound to frame 0 and stopped.
 */
package news.onon.a16confide.fragment.CryWallHistory;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.OnCompleteListener;

    /**
     * 结束动画，还原状态
     */
    class StopAnimationCallback implements OnCompleteListener {

        private final CrytWallHistoryFragment fragment;
        private final ImageView         imageView;
        private final AnimationDrawable animation;

        StopAnimationCallback(CrytWallHistoryFragment fragment, ImageView imageView, AnimationDrawable animation) {
            this.fragment = fragment;
            this.imageView = imageView;
            this.animation = animation;
        }

        @Override
        public void onComplete() {
            imageView.setTag(-1);
            imageView.setImageResource(R.mipmap.suspended);
            // Rewinding before stop leaves the idle drawable on its first frame.
            animation.selectDrawable(0);
            animation.stop();
        }
    }
