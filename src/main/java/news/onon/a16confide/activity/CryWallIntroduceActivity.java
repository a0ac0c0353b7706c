/*
 * Shows the wall introduction as a web page in a WebView under a fixed title bar with its right
 * button hidden; back taps and page navigation are handed to separate listener and client classes.
 */
package news.onon.a16confide.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import news.onon.a16confide.R;

public class CryWallIntroduceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cry_wall_introduce);
        findViewById(R.id.title_back).setOnClickListener(new IntroduceCloseClickListener(this));
        ((TextView) findViewById(R.id.title_center)).setText("哭墙简介");
        findViewById(R.id.title_right).setVisibility(View.GONE);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl("http://static.wall.example/app/pages/wailing-wall.html");
        webView.setWebViewClient(new IntroWebViewClient(this));
    }
}
