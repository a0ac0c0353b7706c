package news.onon.a16confide.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.LocalBackendRunner;

/** A picture full screen, zoomed in from its thumbnail; a tap zooms out and closes. */
@RunWith(LocalBackendRunner.class)
public class ImageViewActivityTest {

    /** Draws the view frame by frame, as the screen would, for up to 3 s or until done. */
    private static boolean frames(ImageViewActivity a, java.util.function.BooleanSupplier done) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 180 && !done.getAsBoolean(); i++) {
            a.imageView.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        }
        return done.getAsBoolean();
    }

    @Test
    public void pictureOpensFullScreenAndATapClosesIt() {
        // no "images": there is no picture host here, so the test hands the view its picture
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class)
                .putExtra("locationX", 20).putExtra("locationY", 300).putExtra("width", 120).putExtra("height", 90);
        ImageViewActivity a = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        assertTrue(a.imageView.isShown());
        a.imageView.setImageDrawable(new ColorDrawable(Color.GRAY));

        assertTrue(frames(a, a.imageView::hasOnClickListeners));   // zoomed in: a tap goes back
        assertFalse(a.isFinishing());
        a.imageView.performClick();
        assertTrue(frames(a, a::isFinishing));                    // zoomed out and closed
    }
}
