/*
 * Router result asking for a URL to be opened outside the WebView through
 * MainActivity.launchExternal; the download listener and the WebView store fallback build it
 * directly. Equality and hashing depend only on url, so results with equal URLs are equal.
 */
package app.web;

import androidx.fragment.app.w0_2;

import support.UrlAction;

public final class OpenInBrowserResult extends UrlAction {
    public final String url;

    public OpenInBrowserResult(String str) {
        d3.c.e(str, "url");
        this.url = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenInBrowserResult)) {
            return false;
        }
        OpenInBrowserResult openInBrowserResult = (OpenInBrowserResult) obj;
        if (!d3.c.a(this.url, openInBrowserResult.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return w0_2.e("OpenInBrowser(url=", this.url, ")");
    }
}
