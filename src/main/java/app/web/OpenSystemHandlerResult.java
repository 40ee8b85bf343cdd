/*
 * Router result for a URL to be passed on outside the WebView. MainWebViewClient.handleUrl hands
 * it to MainActivity.launchExternal, like any result other than LoadInAppResult. Equality and hash
 * depend only on url, matching the other result types.
 */
package app.web;

import androidx.fragment.app.w0_2;

import support.UrlAction;

public final class OpenSystemHandlerResult extends UrlAction {
    public final String url;

    public OpenSystemHandlerResult(String str) {
        d3.c.e(str, "url");
        this.url = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenSystemHandlerResult)) {
            return false;
        }
        OpenSystemHandlerResult openSystemHandlerResult = (OpenSystemHandlerResult) obj;
        if (!d3.c.a(this.url, openSystemHandlerResult.url)) {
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
        return w0_2.e("OpenSystemHandler(url=", this.url, ")");
    }
}
