/*
 * Router result naming a URL for the main WebView to load itself. MainWebViewClient.handleUrl
 * compares it with the requested URL and either lets that load continue or loads this one instead.
 * Two results are equal when their URLs match through d3.c.a, and the hash is the URL's.
 */
package app.web;

import androidx.fragment.app.w0_2;

import support.UrlAction;

public final class LoadInAppResult extends UrlAction {
    public final String url;

    public LoadInAppResult(String str) {
        d3.c.e(str, "url");
        this.url = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadInAppResult)) {
            return false;
        }
        LoadInAppResult loadInAppResult = (LoadInAppResult) obj;
        if (!d3.c.a(this.url, loadInAppResult.url)) {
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
        return w0_2.e("LoadInApp(url=", this.url, ")");
    }
}
