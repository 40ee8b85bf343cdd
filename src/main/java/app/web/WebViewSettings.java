/*
 * Sets up the main WebView: JavaScript and DOM storage on, popup windows through the chrome
 * client's onCreateWindow, and page text scaled with the system font scale.
 */
package app.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebViewSettings {
    public static void apply(WebView webView, float fontScale) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setTextZoom(Math.round(fontScale * 100));
    }
}
