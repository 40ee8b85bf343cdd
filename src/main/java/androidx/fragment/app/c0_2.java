/*
 * MainActivity's back handling: back goes back in the WebView's history while it can; otherwise
 * the activity's default back runs.
 */
package androidx.fragment.app;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.brinonex.app.ui.MainActivity;

public final class c0_2 extends OnBackPressedCallback {
    public final MainActivity activity;

    public c0_2(MainActivity mainActivity) {
        super(true);
        this.activity = mainActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        WebView webView = activity.webView;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }
}
