/*
 * WebChromeClient for the main WebView. It opens popups only for user gestures, denies geolocation
 * and all other permission requests, and mirrors load progress into MainActivity's progress field
 * and indicator.
 */
package app.web;

import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.brinonex.app.ui.MainActivity;

public final class MainChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public MainChromeClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        WebView.WebViewTransport transport;
        d3.c.e(webView, "view");
        d3.c.e(message, "resultMsg");
        // Returning false tells WebView that no window was created, so windows opened without a
        // user gesture, and messages without a WebViewTransport, are dropped.
        if (!isUserGesture) {
            return false;
        }
        Object obj = message.obj;
        if (obj instanceof WebView.WebViewTransport) {
            transport = (WebView.WebViewTransport) obj;
        } else {
            transport = null;
        }
        if (transport == null) {
            return false;
        }
        // The popup shares the opener's context and is not added to any layout here;
        // PopupWebViewClient forwards its first URL to the main activity.
        WebView popupView = new WebView(webView.getContext());
        popupView.setWebViewClient(new PopupWebViewClient(this, popupView));
        transport.setWebView(popupView);
        message.sendToTarget();
        return true;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        d3.c.e(callback, "callback");
        // Grants nothing and asks WebView not to retain the answer, so the next request is
        // prompted and denied again.
        callback.invoke(origin, false, false);
    }

    @Override
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        d3.c.e(permissionRequest, "request");
        permissionRequest.deny();
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        d3.c.e(webView, "view");
        MainActivity mainActivity = this.activity;
        // The stored progress is what PageTimeoutTask checks on releases before API 23.
        mainActivity.progress = newProgress;
        LinearProgressIndicator linearProgressIndicator = mainActivity.progressBar;
        if (linearProgressIndicator != null) {
            linearProgressIndicator.setProgressCompat(newProgress, true);
            View progressView = mainActivity.progressBar;
            if (progressView != null) {
                // The bar shows only for progress 1 to 99 with no loadError: 45 shows it, 0 and
                // 100 hide it, and 45 after a CONNECTION error hides it.
                progressView.setVisibility(1 <= newProgress && newProgress < 100 && mainActivity.loadError == null ? 0 : 8);
            } else {
                d3.c.g("progress");
                throw null;
            }
        } else {
            d3.c.g("progress");
            throw null;
        }
    }
}
