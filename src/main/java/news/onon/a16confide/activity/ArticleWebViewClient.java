/*
 * Drives the article WebView's display from how the load went. The error callbacks set the
 * activity's shared loadFailed flag, and onPageFinished reads it to show either the error view or
 * the page, then hides the progress bar. Link taps are intercepted: telephone links go to the
 * activity's call-permission check, and every other URL loads in the same WebView.
 */
package news.onon.a16confide.activity;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import news.onon.a16confide.utils.DebugLog;

class ArticleWebViewClient extends WebViewClient {
    final ArticleActivity activity;

    ArticleWebViewClient(ArticleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(activity.loadFailed){
            activity.errorView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the WebView's layout space while the error view is
            // shown.
            view.setVisibility(View.INVISIBLE);
        }else{
            activity.errorView.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
        //隐藏进度条
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // This older callback has no request object, so any error it reports marks the load as
        // failed.
        activity.loadFailed = true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Subresource failures, such as a missing image, are ignored; only a failure of the main
        // document counts.
        if (request.isForMainFrame()) {
            activity.loadFailed = true;
        }
    }

    //返回true表示由程序自己处理该url
    //获取电话号码
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DebugLog.logDebug("url====---" + url);
        if (url.contains("tel:")) {
            // Keeps the text after the last colon, so "tel:12345" gives "12345"; the contains
            // check matches "tel:" anywhere in the URL.
            activity.phoneNumber = url.substring(url.lastIndexOf(":") + 1);
            activity.checkCallPermission();
        } else {
            view.loadUrl(url);
        }
        // Returning true for every URL stops the WebView's own navigation, which is why non-phone
        // links are loaded explicitly above.
        return true;

    }

    /**
     * HTTP error statuses also count as failure, but only for the main document; this callback
     * fires for any request in the page.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (request.isForMainFrame()) {
            activity.loadFailed = true;
        }
    }
}
