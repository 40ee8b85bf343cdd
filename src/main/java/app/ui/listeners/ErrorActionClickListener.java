/*
 * Click handler for the two error-view actions, chosen by mode: 0 is retry and any other value is
 * the secondary action. Both branch on whether MainActivity.loadError is WEBVIEW_UNAVAILABLE. That
 * error is answered by recreating the activity or by fetching the WebView package rather than by
 * loading a page.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brinonex.app.ui.MainActivity;

import app.web.OpenInBrowserResult;
import app.web.WebError;

public final class ErrorActionClickListener implements View.OnClickListener {
    public final int mode;

    public final MainActivity activity;

    public ErrorActionClickListener(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                if (mainActivity.loadError == WebError.WEBVIEW_UNAVAILABLE) {
                    mainActivity.recreate();
                    return;
                } else {
                    mainActivity.reloadPage();
                    return;
                }
            default:
                if (mainActivity.loadError == WebError.WEBVIEW_UNAVAILABLE) {
                    // Opens the store listing for the system WebView package through a market:
                    // URI. If no app handles that scheme, startActivity throws
                    // ActivityNotFoundException and the same listing goes to launchExternal as a
                    // web page.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.android.webview"));
                    try {
                        mainActivity.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException unused) {
                        mainActivity.launchExternal(new OpenInBrowserResult("https://play.google.com/store/apps/details?id=com.google.android.webview"));
                        return;
                    }
                } else {
                    // For any other error the error view is hidden before navigating home, so it
                    // is not left showing over the new load.
                    mainActivity.hideErrorView();
                    mainActivity.navigate("https://portal.example/");
                    return;
                }
        }
    }
}
