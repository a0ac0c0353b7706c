/*
 * Switches between the title layout and a bottom bar as the list scrolls, and paints the bottom
 * bar with the matching slice of the background image. The check runs only while list item 1 is
 * the first visible item.
 */
package news.onon.a16confide.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.StatusBarUtil;

class ScrollBackgroundListener implements AbsListView.OnScrollListener
{
    final RecordReceiveActivity activity;


    ScrollBackgroundListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {

        if (firstVisibleItem == 1)
        {
            View childView = absListView.getChildAt(firstVisibleItem);
            // This is the child view's top offset in pixels inside the list and decides which of
            // the two branches below applies.
            float deviation = childView.getTop();
            // This branch shows the bar only while it is hidden and titleLayout is still attached.
            // When deviation equals the bar height, neither branch runs, which keeps the state
            // from flipping back and forth.
            if (deviation < activity.bottomView.getHeight() && activity.bottomView.getVisibility() == View.INVISIBLE && activity.titleLayout.getParent() != null)
            {
                activity.bottomView.setVisibility(View.VISIBLE);
                activity.titleLayout.setVisibility(View.INVISIBLE);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Turning off inScaled decodes the resource at its own pixel size, so bitmapHeight
                // is the raw image height used in the ratio below.
                options.inScaled = false;
                Bitmap firstBitmap;
                if (activity.backgroundDrawable != null)
                {
                    firstBitmap = activity.backgroundDrawable.getBitmap();
                }
                else
                {
                    firstBitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.bg_live_10, options);
                }
                int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
                int bitmapHeight = firstBitmap.getHeight();
                // Maps the screen y of the title area, plus the status bar, onto bitmap rows. For
                // example, with a screen of 1920, a bitmap of 960, y of 0 and a status bar of 60,
                // the result is 60*960/1920+0.5 = 30.5, which becomes 30.
                int startHeight = (int) (((((RelativeLayout) activity.titleContent.getParent()).getY() + StatusBarUtil.getStatusBarHeight(activity.context)) * bitmapHeight / screenHeight) + 0.5);
                // Scales the bar height to bitmap rows with integer math. For example, a bar of
                // 150 gives 960*150/1920 = 75.
                int getHeight = (int) ((bitmapHeight * activity.bottomView.getHeight() / screenHeight) + 0.5);
                // Bitmap.createBitmap throws IllegalArgumentException if startHeight plus
                // getHeight goes past the bitmap's height.
                Bitmap bitmap = Bitmap.createBitmap(firstBitmap, 0, startHeight, firstBitmap.getWidth(), getHeight);
                activity.bottomView.setBackground(new BitmapDrawable(bitmap));
            }
            // The reverse switch happens only once the child's top has moved below the bar height.
            if (deviation > activity.bottomView.getHeight() && activity.bottomView.getVisibility() == View.VISIBLE)
            {
                activity.bottomView.setVisibility(View.INVISIBLE);
                activity.titleLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    {

    }
}
