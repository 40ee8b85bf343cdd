/*
 * WebViewClient for the main WebView. It routes navigations through the URL policy, drives
 * MainActivity's page-load state and turns load failures into failLoad calls. Each load runs
 * onPageStarted, which clears errorReported and sessionStarted and arms the 30 s timeoutRunnable,
 * then onPageCommitVisible, which sets sessionStarted, then onPageFinished, which cancels the
 * timeout and settles the UI. Error callbacks, the timeout and SSL failures all end in
 * MainActivity.failLoad, while a crashed renderer discards the WebView and recreates the activity.
 * progressBar and swipeRefresh must exist before loads start, or these callbacks end in throw
 * null.
 */
package app.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brinonex.app.ui.MainActivity;
import app.ui.listeners.PageTimeoutTask;

import router.UrlRouter;
import support.UrlAction;

public final class MainWebViewClient extends WebViewClient {
    public final UrlRouter policy;
    public final MainActivity activity;

    public MainWebViewClient(UrlRouter urlRouter, MainActivity mainActivity) {
        d3.c.e(urlRouter, "policy");
        this.policy = urlRouter;
        this.activity = mainActivity;
    }

    /**
     * Decides an override from the policy's result. A LoadInAppResult with the same URL returns
     * false, so WebView loads it itself. One with a different URL loads that URL instead and
     * returns true. Any other result type goes to launchExternal and returns true, so WebView
     * never loads the original.
     */
    public final boolean handleUrl(WebView webView, String url) {
        UrlAction action = this.policy.resolve(url);
        if (action instanceof LoadInAppResult) {
            String targetUrl = ((LoadInAppResult) action).url;
            if (d3.c.a(targetUrl, url)) {
                return false;
            }
            webView.loadUrl(targetUrl);
            return true;
        }
        this.activity.launchExternal(action);
        return true;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        d3.c.e(webView, "view");
        this.activity.updateNavSelection(url);
    }

    @Override
    public final void onPageCommitVisible(WebView webView, String url) {
        d3.c.e(webView, "view");
        MainActivity mainActivity = this.activity;
        // sessionStarted is the API 23+ signal PageTimeoutTask uses to tell a stalled load from
        // one that has drawn content.
        mainActivity.sessionStarted = true;
        mainActivity.webViewAvailable = false;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        d3.c.e(webView, "view");
        MainActivity mainActivity = this.activity;
        // Cancels the pending timeout, so a page that finished within 30 s is never failed
        // afterwards.
        mainActivity.mainHandler.removeCallbacks(mainActivity.timeoutRunnable);
        mainActivity.webViewAvailable = false;
        SwipeRefreshLayout swipeRefreshLayout = mainActivity.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            View progressView = mainActivity.progressBar;
            if (progressView != null) {
                progressView.setVisibility(8);
                // Skipped while errorReported is set; onPageStarted clears it for each new load.
                if (!mainActivity.errorReported) {
                    WebError webError = mainActivity.loadError;
                    // A load that finishes after an ordinary error hides the error view, but a
                    // WEBVIEW_UNAVAILABLE error stays on screen.
                    if (!(webError == null || webError == WebError.WEBVIEW_UNAVAILABLE)) {
                        mainActivity.hideErrorView();
                    }
                    if (mainActivity.urlRouter.isAllowed(url)) {
                        mainActivity.lastUrl = url;
                    }
                }
                mainActivity.invalidateOptionsMenu();
                return;
            }
            d3.c.g("progress");
            throw null;
        }
        d3.c.g("swipeRefresh");
        throw null;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        d3.c.e(webView, "view");
        MainActivity mainActivity = this.activity;
        PageTimeoutTask pageTimeoutTask = mainActivity.timeoutRunnable;
        Handler handler = mainActivity.mainHandler;
        mainActivity.errorReported = false;
        mainActivity.sessionStarted = false;
        View progressView = mainActivity.progressBar;
        if (progressView != null) {
            progressView.setVisibility(0);
            // Removing before posting keeps at most one pending timeout, so a redirect chain
            // restarts the 30 s window instead of stacking timers.
            handler.removeCallbacks(pageTimeoutTask);
            handler.postDelayed(pageTimeoutTask, 30000L);
            mainActivity.updateNavSelection(url);
            return;
        }
        d3.c.g("progress");
        throw null;
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        d3.c.e(webView, "view");
        d3.c.e(webResourceRequest, "request");
        d3.c.e(webResourceError, "error");
        // Subresource errors, such as a failed image, are ignored; only main-frame failures
        // replace the page.
        if (webResourceRequest.isForMainFrame()) {
            int errorCode = webResourceError.getErrorCode();
            CharSequence description = webResourceError.getDescription();
            String descriptionText = description != null ? description.toString() : null;
            WebError.classifier.getClass();
            WebError classify = WebErrorClassifier.classify(descriptionText, errorCode);
            // A null classification, e.g. an aborted load or code -1, is dropped without touching
            // the UI.
            if (classify != null) {
                String uri = webResourceRequest.getUrl().toString();
                this.activity.failLoad(classify, uri);
            }
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        d3.c.e(webView, "view");
        d3.c.e(sslErrorHandler, "handler");
        d3.c.e(sslError, "error");
        // cancel() runs for every SSL error, so the load never continues past a certificate
        // failure. The error view is shown only when policy.isAllowed accepts the failing URL.
        sslErrorHandler.cancel();
        if (this.policy.isAllowed(sslError.getUrl())) {
            WebError webError = WebError.SECURITY;
            String url = sslError.getUrl();
            this.activity.failLoad(webError, url);
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        d3.c.e(webView, "view");
        d3.c.e(renderProcessGoneDetail, "detail");
        MainActivity mainActivity = this.activity;
        WebView deadView = mainActivity.webView;
        // The reference is cleared before the view is removed and destroyed, and recreate builds a
        // new one. Returning true tells WebView that the app has handled the renderer loss, so the
        // process is not killed.
        mainActivity.webView = null;
        if (deadView != null) {
            ViewGroup viewGroup = mainActivity.webContainer;
            if (viewGroup != null) {
                viewGroup.removeView(deadView);
                deadView.destroy();
            } else {
                d3.c.g("webContainer");
                throw null;
            }
        }
        mainActivity.recreate();
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        d3.c.e(webView, "view");
        d3.c.e(url, "url");
        return handleUrl(webView, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        d3.c.e(webView, "view");
        d3.c.e(webResourceRequest, "request");
        // Subframe navigations load normally without consulting the policy.
        if (!webResourceRequest.isForMainFrame()) {
            return false;
        }
        String uri = webResourceRequest.getUrl().toString();
        d3.c.d(uri, "toString(...)");
        return handleUrl(webView, uri);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        d3.c.e(webView, "view");
        // Only acts below API 23; on newer releases the request-based overload handles main-frame
        // errors.
        if (Build.VERSION.SDK_INT < 23) {
            WebError.classifier.getClass();
            WebError classify = WebErrorClassifier.classify(description, errorCode);
            if (classify != null) {
                this.activity.failLoad(classify, failingUrl);
            }
        }
    }
}
