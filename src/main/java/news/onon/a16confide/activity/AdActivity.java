/*
 * Shows a full-screen image loaded from the "url" intent extra, with a back button and an image
 * tap each handled by separate listener classes that receive this activity. The "linkUrl" extra is
 * kept in a package-visible field. A handler built around this activity receives message 0 at the
 * end of onCreate. Both the back key and removing that handler's pending work lead to MainActivity
 * being started before this screen finishes.
 */
package news.onon.a16confide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.DebugLog;

public class AdActivity extends AppCompatActivity {

  private String url;
  String linkUrl;
  Button backButton;
  Handler handler = new AdCountdownHandler(this);

  @Override public void onBackPressed() {
    // Pending callbacks and messages are cleared first, so nothing queued through the handler
    // since onCreate runs after this screen leaves.
    handler.removeCallbacksAndMessages(null);
    super.onBackPressed();
    Intent intent = new Intent(AdActivity.this, MainActivity.class);
    startActivity(intent);
    finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_ad);
    url = getIntent().getStringExtra("url");
    linkUrl = getIntent().getStringExtra("linkUrl");
    ImageView mWebView = (ImageView) findViewById(R.id.fullscreen_content);
    backButton = (Button)findViewById(R.id.bt_back);
    backButton.setOnClickListener(new AdActivityHomeClickListener(this));
    DebugLog.logDebug("jso---+-**--");
    ImageLoader.getInstance().displayImage(url, mWebView);
    mWebView.setOnClickListener(new AdActivityArticleClickListener(this));
    // Sent only after the views and listeners exist, because the handler was given this activity.
    handler.sendEmptyMessage(0);
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
  }
}
