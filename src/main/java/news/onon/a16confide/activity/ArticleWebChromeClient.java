/*
 * Drives the article page's progress bar from the WebView's load progress, hiding the bar when
 * loading finishes and showing the current percentage otherwise. Titles reported by the page are
 * not used.
 */
package news.onon.a16confide.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ArticleWebChromeClient extends WebChromeClient {
    final ArticleActivity activity;

    ArticleWebChromeClient(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only an exact 100 hides the bar; for example, 99 keeps it visible and filled to 99.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
