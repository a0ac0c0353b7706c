/*
 * Shows a titled web page: the "title" and "url" intent extras set the title bar text and the URL
 * loaded in the WebView. The right title button is hidden, and the back button is wired to
 * ProtocolCloseListener.
 */
package news.onon.a16confide.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import news.onon.a16confide.R;

/**
 * 协议 Activity
 */
public class ProtocolActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        setStatusBarColor(getResources().getColor(R.color.color_6_ddd));
        findViewById(R.id.title_back).setOnClickListener(new ProtocolCloseListener(this));

        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.title_center)).setText(title);
        findViewById(R.id.title_right).setVisibility(View.GONE);
        ((WebView) findViewById(R.id.wv_protocle)).loadUrl(url);
    }
}
