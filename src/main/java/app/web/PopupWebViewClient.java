/*
 * WebViewClient for popup windows made by MainChromeClient.onCreateWindow. The first real URL the
 * popup tries to open is sent to the main activity's navigate, and the popup never loads it
 * itself. handled is a one-shot flag, so later callbacks for the same popup do nothing.
 */
package app.web;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import text.TextUtil;

public final class PopupWebViewClient extends WebViewClient {
    public boolean handled;
    public final MainChromeClient owner;
    public final WebView webView;

    public PopupWebViewClient(MainChromeClient mainChromeClient, WebView popupView) {
        this.owner = mainChromeClient;
        this.webView = popupView;
    }

    // Forwards the popup's first real URL to the main activity once
    public final void handleUrl(String url) {
        // Null, blank and about:blank URLs are skipped without setting handled, so a popup
        // that starts blank can still report its later target.
        if (!this.handled && url != null && !TextUtil.isBlank(url) && !url.equals("about:blank")) {
            this.handled = true;
            this.owner.activity.navigate(url);
            WebView popupView = this.webView;
            popupView.post(popupView::destroy);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        d3.c.e(view, "v");
        handleUrl(url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        d3.c.e(view, "v");
        d3.c.e(url, "url");
        handleUrl(url);
        // Returning true stops the popup WebView from loading the URL itself.
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        d3.c.e(view, "v");
        d3.c.e(webResourceRequest, "request");
        handleUrl(webResourceRequest.getUrl().toString());
        return true;
    }
}
