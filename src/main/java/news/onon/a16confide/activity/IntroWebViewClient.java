/*
 * Makes links clicked in the page load in the same WebView: it loads the URL itself and returns
 * true, so the system does not hand it to another app.
 */
package news.onon.a16confide.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 哭墙简介的链接在本页的WebView里打开
 */
class IntroWebViewClient extends WebViewClient {
    final CryWallIntroduceActivity activity;

    IntroWebViewClient(CryWallIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
