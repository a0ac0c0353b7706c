/*
 * An image view that draws loading progress on top of its image. A dark translucent band covers
 * the top part and shrinks as progress grows, and a centred percentage label is drawn over it.
 * setProgress stores the value and schedules a redraw, and onDraw reads it.
 */
package news.onon.a16confide.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

public class ProcessImageView extends ImageView_ratio{
    int reservedIntA=0;
    int reservedIntB=0;
    private Paint paint;
    Context context =null;
    /**
     * Progress is a percentage. At 0 there is no overlay, and at 100 the band is gone and no label
     * is drawn.
     */
    int progress=0;

    /**
     * A Paint is created here because the two-argument constructor goes through the three-argument
     * one, so every path sets it up.
     */
    public ProcessImageView(Context context) {
        super(context);
        this.context=context;
        paint=new Paint();
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProcessImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        paint=new Paint();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(progress!=0){
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                // dim the part that is not yet loaded
                paint.setColor(Color.parseColor("#70000000"));
                // The band runs from the top down to height minus height*progress/100, using
                // integer math. For example, with a height of 200 and progress of 30, it covers y
                // 0 to 140.
                canvas.drawRect(0, 0,this.getWidth(),this.getHeight()-this.getHeight()*progress/100,paint);
                // A fully transparent colour drawn in the default blend mode leaves the loaded
                // part as the image shows it.
                paint.setColor(Color.parseColor("#00000000"));
                canvas.drawRect(0 , this.getHeight()-this.getHeight()*progress/100, this.getWidth(),  this.getHeight(),paint);

                paint.setTextSize(30);

                paint.setColor(Color.parseColor("#FFFFFF"));
                paint.setStrokeWidth(2);
                Rect rect = new Rect();
                // The label is always centred using the width of "100%", not the width of the
                // current text. Its baseline sits at the vertical middle of the view.
                String str="100%";
                paint.getTextBounds(str, 0, str.length(), rect);
                if (progress!=100){
                    canvas.drawText(progress+"%", this.getWidth()/2 -rect.width()/2, this.getHeight()/2, paint);
                }
        }

    }


    /**
     * postInvalidate schedules the redraw and can be called from outside the UI thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }
}
