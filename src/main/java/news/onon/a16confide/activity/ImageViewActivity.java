package news.onon.a16confide.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import news.onon.a16confide.view.SmoothImageView;

/**
 * 全屏看图：图片从缩略图的位置放大到全屏，点图片或按返回键缩回原位后关闭。
 * Extras: "images" (urls, the last one is shown), and the thumbnail's "locationX", "locationY",
 * "width", "height" on screen.
 */
public class ImageViewActivity extends Activity {

    SmoothImageView imageView;
    String tag = ImageViewActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new SmoothImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOriginalInfo(getIntent().getIntExtra("width", 0), getIntent().getIntExtra("height", 0),
                getIntent().getIntExtra("locationX", 0), getIntent().getIntExtra("locationY", 0));
        setContentView(imageView);
        // Once zoomed in, a tap on the picture goes back.
        imageView.setOnStateChangedListener(new ImageViewSetupListener(this));
        imageView.transformIn();
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        if (images != null && !images.isEmpty()) {
            Glide.with(this).load(images.get(images.size() - 1)).dontAnimate().into(imageView);
        }
    }

    /**
     * Zooms back to the thumbnail; ImageViewCloseListener finishes when that ends.
     */
    @Override
    public void onBackPressed() {
        imageView.setOnStateChangedListener(new ImageViewCloseListener(this));
        imageView.transformOut();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
