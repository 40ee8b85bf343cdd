/*
 * Runnable with two modes: mode 0 clears MainActivity.webViewAvailable, and any other mode fails a
 * stalled page load with WebError.TIMEOUT. MainWebViewClient posts activity.timeoutRunnable 30
 * seconds after each page start and removes it when the page finishes.
 */
package app.ui.listeners;

import android.os.Build;
import android.webkit.WebView;

import com.brinonex.app.ui.MainActivity;
import app.web.WebError;

public final class PageTimeoutTask implements Runnable {
    public final int mode;

    public final MainActivity activity;

    public PageTimeoutTask(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                mainActivity.webViewAvailable = false;
                return;
            default:
                boolean shouldFail = true;
                // From API 23 a load has stalled if onPageCommitVisible has not yet set
                // sessionStarted. Older releases use the progress stored by onProgressChanged
                // instead, e.g. 40 stalls and 50 does not.
                boolean stalled = Build.VERSION.SDK_INT >= 23 ? true ^ mainActivity.sessionStarted : mainActivity.progress < 50;
                // An already recorded loadError wins, so no second failure is reported over it.
                if (!stalled || mainActivity.loadError != null) {
                    shouldFail = false;
                }
                if (shouldFail) {
                    WebView webView = mainActivity.webView;
                    // url stays null when no WebView exists, and failLoad receives that null.
                    String url = null;
                    if (webView != null) {
                        webView.stopLoading();
                    }
                    WebView currentView = mainActivity.webView;
                    if (currentView != null) {
                        url = currentView.getUrl();
                    }
                    mainActivity.failLoad(WebError.TIMEOUT, url);
                    return;
                }
                return;
        }
    }
}
