/*
 * Drives three web-page screens and checks what their WebViews are told to load, without rendering
 * anything. The protocol screen takes its title and URL from intent extras. The intro screen's
 * WebViewClient is handed a link directly. The article screen's client gets an error and then a
 * page-finished callback, after which the refresh button must hide the error panel and load the
 * same URL again.
 */
package news.onon.a16confide.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import news.onon.a16confide.LocalBackendRunner;
import news.onon.a16confide.R;

/** The article, protocol and cry-wall intro pages. */
@RunWith(LocalBackendRunner.class)
public class WebPagesTest {

    /**
     * Robolectric's WebView only records the URLs it is asked to load, so this address is only
     * compared and never needs to answer.
     */
    private static final String PAGE = "http://127.0.0.1:9/app/pages/article.html";

    @Test
    public void showsThePages() {
        Intent protocol = new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class)
                .putExtra("title", "用户协议").putExtra("url", PAGE);
        ProtocolActivity shown = Robolectric.buildActivity(ProtocolActivity.class, protocol).setup().get();
        assertEquals("用户协议", ((TextView) shown.findViewById(R.id.title_center)).getText().toString());
        assertEquals(PAGE, shadowOf((WebView) shown.findViewById(R.id.wv_protocle)).getLastLoadedUrl());

        CryWallIntroduceActivity intro = Robolectric.buildActivity(CryWallIntroduceActivity.class).setup().get();
        WebView introPage = (WebView) intro.findViewById(R.id.webview);
        WebViewClient client = shadowOf(introPage).getWebViewClient();
        // The intro client must load the link in its own view, which is why the last loaded URL
        // becomes PAGE.
        client.shouldOverrideUrlLoading(introPage, PAGE);
        assertEquals(PAGE, shadowOf(introPage).getLastLoadedUrl());
    }

    @Test
    public void aFailedArticleIsRetried() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                .putExtra("ARTICLEURL", PAGE).putExtra("TITLE", "文章").putExtra("isAD", false);
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        WebView page = (WebView) article.findViewById(R.id.wv_article);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The error comes before onPageFinished, and the panel must still be visible afterwards,
        // so the finish callback must not hide it once an error was seen.
        client.onReceivedError(page, -2, "offline", PAGE);
        client.onPageFinished(page, PAGE);
        assertEquals(View.VISIBLE, article.findViewById(R.id.rl_error).getVisibility());
        // Loading a blank page first makes the last assertion meaningful: the URL can only be PAGE
        // again if the refresh reloaded it.
        page.loadUrl("about:blank");
        article.findViewById(R.id.tv_refresh).performClick();
        assertEquals(View.GONE, article.findViewById(R.id.rl_error).getVisibility());
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
    }
}
