/*
 * Checks that the settings screen reports and clears the app cache. A 3 KB file is written into an
 * images folder under the cache directory before the activity opens, so the shown size starts
 * above 0B. The test then clicks clear and checks the effect on both the directory and the label.
 */
package news.onon.a16confide.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;
import news.onon.a16confide.TestAccounts;

/** Clear the cache. */
@RunWith(LocalBackendRunner.class)
public class MySettingActivityTest {

    @Before
    public void startApp() {
        TestAccounts.startApp();
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File images = new File(app.getCacheDir(), "images");
        images.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(images, "cover.jpg"))) {
            // 3 * 1024 zero bytes give the cache a non-zero size, so the first assertion cannot
            // pass on a cache that was already empty.
            out.write(new byte[3 * 1024]);
        }
        MySettingActivity activity = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        TextView size = (TextView) activity.findViewById(R.id.tv_cache);
        assertNotEquals("0B", size.getText().toString());

        activity.findViewById(R.id.tv_clear_cache).performClick();

        // The top level of the cache directory must be empty, so the images subfolder is removed
        // as well as its file.
        assertEquals(0, app.getCacheDir().list().length);
        // The same TextView is read again, so the label has to be updated in place after the
        // click.
        assertEquals("0B", size.getText().toString());
    }
}
