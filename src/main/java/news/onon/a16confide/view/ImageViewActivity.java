/*
 * Activity that only inflates the activity_image_view layout on creation and has no logic of its
 * own.
 */
package news.onon.a16confide.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import news.onon.a16confide.R;

public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
    }
}
