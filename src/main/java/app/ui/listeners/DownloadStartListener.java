/*
 * Hands WebView download requests to MainActivity.launchExternal as an OpenInBrowserResult. When
 * the URL router's result for that URL is a BlockUrlResult, the download is dropped without
 * notice. User agent, content disposition, MIME type and length are ignored.
 */
package app.ui.listeners;

import android.webkit.DownloadListener;

import com.brinonex.app.ui.MainActivity;

import app.web.BlockUrlResult;
import app.web.OpenInBrowserResult;

public final class DownloadStartListener implements DownloadListener {
    public final MainActivity activity;

    public DownloadStartListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        MainActivity mainActivity = this.activity;
        if (!(mainActivity.urlRouter.resolve(url) instanceof BlockUrlResult)) {
            d3.c.b(url);
            mainActivity.launchExternal(new OpenInBrowserResult(url));
        }
    }
}
