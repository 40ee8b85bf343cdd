/*
 * Drives MainActivity through Robolectric to check how its screen behaves. It covers the first
 * load of the portal home with both bars shown, a splash that is held until a set time passes or
 * the first page commits, and progress bar visibility. It covers which error panel is chosen by
 * frame, by network state, by an SSL error or by a load timeout, and what the retry and home
 * buttons do. It also covers a device where WebView settings cannot be made, padding from window
 * insets, the keyboard hiding the bottom bar, and loss of the renderer. Each test builds its own
 * Screen, feeds WebViewClient and WebChromeClient callbacks directly, and advances the main looper
 * with idle to reach delayed work.
 */
package com.brinonex.app.ui;

import static com.brinonex.app.ui.Screen.HOME;
import static com.brinonex.app.ui.Screen.error;
import static com.brinonex.app.ui.Screen.idle;
import static com.brinonex.app.ui.Screen.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.ui.listeners.InsetsListener;

import com.brinonex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsHomeWithBarsAndHoldsSplashUntilTimeOrCommit() {
        Screen screen = new Screen();
        // The first load is the portal home URL, the same string that Screen.HOME holds.
        assertEquals(HOME, screen.loaded());
        assertTrue(screen.activity.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, screen.activity.navBar.getVisibility());
        // The test uses InsetsListener's shouldKeepOnScreen as the splash condition; a fresh
        // instance reads the activity's state, and right after setup it is still true.
        InsetsListener splash = new InsetsListener(screen.activity);
        assertTrue(splash.shouldKeepOnScreen());
        // Two seconds on the main looper release the splash without any page event.
        idle(2);
        assertFalse(splash.shouldKeepOnScreen());

        // A second activity checks the other way out: a committed page releases the splash with no
        // time passing.
        Screen committed = new Screen();
        committed.client().onPageCommitVisible(committed.activity.webView, HOME);
        assertFalse(new InsetsListener(committed.activity).shouldKeepOnScreen());
    }

    @Test
    public void progressBarShowsOnlyWhileLoadingWithoutError() {
        Screen screen = new Screen();
        WebView webView = screen.activity.webView;
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // At 45, a mid-load value, the bar shows and takes 45 as its progress.
        chrome.onProgressChanged(webView, 45);
        assertEquals(View.VISIBLE, screen.activity.progressBar.getVisibility());
        assertEquals(45, screen.activity.progressBar.getProgress());
        // At 100 the load is done and the bar hides.
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, screen.activity.progressBar.getVisibility());
        // A progress of 0 leaves the bar hidden too.
        chrome.onProgressChanged(webView, 0);
        assertEquals(View.GONE, screen.activity.progressBar.getVisibility());
        // Once a main-frame error has been shown, further progress no longer brings the bar back.
        screen.client().onReceivedError(webView, request(HOME, true), error(-2, "net::ERR_NAME_NOT_RESOLVED"));
        chrome.onProgressChanged(webView, 45);
        assertEquals(View.GONE, screen.activity.progressBar.getVisibility());
    }

    /**
     * Sets the capabilities of the active network: online adds the internet capability, and
     * offline leaves the capability set empty, which the next error then reports as offline.
     */
    private static void online(Screen screen, boolean online) {
        ConnectivityManager manager = screen.activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    @Test
    public void mainFrameErrorsShowTheirPanelAndSubframeErrorsNone() {
        Screen screen = new Screen();
        WebView webView = screen.activity.webView;
        online(screen, true);
        // A failure on a request that is not for the main frame, such as an image, leaves the
        // panel hidden.
        screen.client().onReceivedError(webView, request(HOME + "logo.png", false), error(-2, "net::ERR_FAILED"));
        assertFalse(screen.errorShown());
        // A main-frame failure while online shows the connection panel with its title, its message
        // and the outline icon.
        screen.client().onReceivedError(webView, request(HOME + "exams", true), error(-6, "net::ERR_CONNECTION_REFUSED"));
        assertTrue(screen.errorShown());
        assertEquals(screen.activity.getString(R.string.error_connection_title), screen.text(R.id.error_title));
        assertEquals(screen.activity.getString(R.string.error_connection_message), screen.text(R.id.error_message));
        ImageView icon = screen.activity.findViewById(R.id.error_icon);
        // getCreatedFromResId tells which drawable resource the icon was set from.
        assertEquals(R.drawable.ic_error_outline, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // With the network marked offline, a main-frame error picks the offline title and the
        // cloud-off icon instead, so network state is read along with the error.
        online(screen, false);
        screen.client().onReceivedError(webView, request(HOME, true), error(-2, "net::ERR_INTERNET_DISCONNECTED"));
        assertEquals(screen.activity.getString(R.string.error_offline_title), screen.text(R.id.error_title));
        assertEquals(R.drawable.ic_cloud_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sslErrorOnPortalShowsSecurityAndStalledLoadShowsTimeout() {
        Screen screen = new Screen();
        WebView webView = screen.activity.webView;
        // A one-element array lets the anonymous handler record the cancel call.
        boolean[] cancelled = {false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        // An SSL error from a host outside the portal is cancelled and shows no panel.
        screen.client().onReceivedSslError(webView, handler, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://ads.example/"));
        assertTrue(cancelled[0]);
        assertFalse(screen.errorShown());
        // The same handler with the portal's HOME URL shows the security panel.
        screen.client().onReceivedSslError(webView, handler, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, HOME));
        assertEquals(screen.activity.getString(R.string.error_security_title), screen.text(R.id.error_title));

        Screen stalled = new Screen();
        // After the page starts, nothing shows at 29 seconds and the timeout panel appears at 30,
        // so the limit is exactly 30 seconds.
        stalled.client().onPageStarted(stalled.activity.webView, HOME, null);
        idle(29);
        assertFalse(stalled.errorShown());
        idle(1);
        assertEquals(stalled.activity.getString(R.string.error_timeout_title), stalled.text(R.id.error_title));
    }

    @Test
    public void retryReloadsFailedUrlHomeLoadsPortalAndFinishedLoadHidesPanel() {
        Screen screen = new Screen();
        WebView webView = screen.activity.webView;
        // Retry after a main-frame failure loads the failed URL again.
        screen.client().onReceivedError(webView, request(HOME + "exams", true), error(-2, "net::ERR_FAILED"));
        screen.click(R.id.error_retry);
        assertEquals(HOME + "exams", screen.loaded());

        screen.client().onReceivedError(webView, request(HOME + "exams", true), error(-2, "net::ERR_FAILED"));
        screen.click(R.id.error_home);
        assertFalse(screen.errorShown());
        assertEquals("https://portal.example/", screen.loaded());

        screen.client().onReceivedError(webView, request(HOME, true), error(-2, "net::ERR_FAILED"));
        // A finish that follows an error in the same load keeps the panel up; only a fresh start
        // and then a finish hide it.
        screen.client().onPageFinished(webView, HOME);
        assertTrue(screen.errorShown());
        screen.client().onPageStarted(webView, HOME, null);
        screen.client().onPageFinished(webView, HOME);
        assertFalse(screen.errorShown());
    }

    /** A device whose WebView package is missing: making the WebView's settings fails. */
    @Implements(WebView.class)
    public static class MissingWebView extends ShadowWebView {
        @Implementation
        protected WebSettings getSettings() {
            // Making getSettings throw is enough for MainActivity to go on without a WebView, as
            // the next test shows.
            throw new IllegalStateException("no WebView package");
        }
    }

    @Test
    @Config(shadows = MissingWebView.class)
    public void withoutWebViewPanelOffersRecreateAndStoreListing() {
        Screen screen = new Screen();
        // The activity survives the failure: webView stays null, and the home button offers a
        // WebView update in place of going home.
        assertNull(screen.activity.webView);
        assertEquals(screen.activity.getString(R.string.error_webview_title), screen.text(R.id.error_title));
        assertEquals(screen.activity.getString(R.string.error_update_webview), screen.text(R.id.error_home));

        screen.click(R.id.error_home);
        assertEquals(Uri.parse("market://details?id=com.google.android.webview"), screen.started().getData());
        String web = "https://play.google.com/store/apps/details?id=com.google.android.webview";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        Intent webListing = new Intent(Intent.ACTION_VIEW, Uri.parse(web)).addCategory(Intent.CATEGORY_BROWSABLE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(webListing, browser);
        // With checkActivities on, the market intent has no handler and cannot start, so the
        // second click falls back to the https store page that the added browser resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.click(R.id.error_home);
        assertEquals(Uri.parse(web), screen.started().getData());

        // Retry here recreates the activity once the looper runs, as the new instance held by the
        // controller shows.
        screen.click(R.id.error_retry);
        idle(1);
        assertNotSame(screen.activity, screen.controller.get());
    }

    @Test
    public void barInsetsPadBarsAndInputMethodHidesBottomBar() {
        Screen screen = new Screen();
        MainActivity activity = screen.activity;
        // The status bar is transparent, and the inset listener pads the views instead.
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        // System bar insets of left 10, top 40, right 20 and bottom 48: top goes to the app bar,
        // the sides to the root view and the bottom to the bottom bar.
        WindowInsetsCompat bars = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(10, 40, 20, 48)).build();
        ViewCompat.dispatchApplyWindowInsets(activity.rootView, bars);
        assertEquals(40, activity.appBar.getPaddingTop());
        assertEquals(10, activity.rootView.getPaddingLeft());
        assertEquals(20, activity.rootView.getPaddingRight());
        assertEquals(48, activity.navBar.getPaddingBottom());
        assertEquals(View.VISIBLE, activity.navBar.getVisibility());

        // Adding a 300 pixel keyboard inset hides the bottom bar and gives the root view a bottom
        // padding of 300.
        WindowInsetsCompat typing = new WindowInsetsCompat.Builder(bars)
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300)).build();
        ViewCompat.dispatchApplyWindowInsets(activity.rootView, typing);
        assertEquals(View.GONE, activity.navBar.getVisibility());
        assertEquals(300, activity.rootView.getPaddingBottom());
    }

    @Test
    public void rendererGoneDestroysWebViewAndRecreatesAndLifecycleReachesWebView() {
        Screen screen = new Screen();
        WebView webView = screen.activity.webView;
        // Pause and resume on the controller reach the WebView's own onPause and onResume.
        screen.controller.pause();
        assertTrue(shadowOf(webView).wasOnPauseCalled());
        screen.controller.resume();
        assertTrue(shadowOf(webView).wasOnResumeCalled());

        // A crashed renderer is reported as handled; the platform ends the app's process when this
        // callback returns false.
        boolean handled = screen.client().onRenderProcessGone(webView, new RenderProcessGoneDetail() {
            public boolean didCrash() { return true; }
            public int rendererPriorityAtExit() { return 0; }
        });
        assertTrue(handled);
        // The dead WebView is cleared from the field, removed from its container and destroyed.
        assertNull(screen.activity.webView);
        assertEquals(0, screen.activity.webContainer.getChildCount());
        assertTrue(shadowOf(webView).wasDestroyCalled());
        // Recreation is posted, so one looper second must pass before the controller holds a new
        // activity.
        idle(1);
        MainActivity recreated = screen.controller.get();
        assertNotSame(screen.activity, recreated);

        WebView current = recreated.webView;
        // Taking the controller through destroy also destroys the WebView that the recreated
        // activity holds.
        screen.controller.pause().stop().destroy();
        assertTrue(shadowOf(current).wasDestroyCalled());
    }
}
