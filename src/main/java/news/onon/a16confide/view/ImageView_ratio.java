/*
 * ImageView whose height follows its width. It reads the ratio from the app-namespace attribute
 * aspect_ratio or from the setter, and in onMeasure it replaces the height spec with an exact
 * width times ratio. A ratio of 0 keeps the parent's height spec. Measured sizes are logged on
 * each pass.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import news.onon.a16confide.utils.DebugLog;

public class ImageView_ratio extends ImageView {


    /**
     * Height divided by width; stays 0 with the one-argument constructor.
     */
    private float aspectRatio;

    public ImageView_ratio(Context context) {
        super(context);
    }

    public ImageView_ratio(Context context, AttributeSet attrs) {

        super(context, attrs);
        // Read as a raw float from the res-auto namespace; a missing attribute gives 0.
        aspectRatio= attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto","aspect_ratio",0);
    }

    public ImageView_ratio(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        aspectRatio= attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto","aspect_ratio",0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width=MeasureSpec.getSize(widthMeasureSpec);
        DebugLog.logDebug("size=="+width);
        int height;
        // 按宽高比计算高度
        if (aspectRatio!=0) {
            // Example: width 300 and ratio 0.5 give an exact height of 150; the cast truncates
            // fractions.
            height= (int) (width*aspectRatio);
            heightMeasureSpec=MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        DebugLog.logDebug(aspectRatio+"size=h="+MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
    }

    /**
     * Does not request a new layout; the ratio applies on the next measure.
     */
    public  void setAspect_ratio(float ratio) {

        this.aspectRatio = ratio;
    }

}
