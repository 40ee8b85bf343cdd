/*
 * Builds and fully sets up MainActivity through Robolectric, with an optional starting intent,
 * then reads what the activity shows: the WebView's client and last loaded URL, the next started
 * intent, whether the error panel is visible, and view text. Static helpers advance the main
 * looper by whole seconds and make fake requests and errors to feed into the client's callbacks.
 */
package com.brinonex.app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity as the app does and reads what its screen shows. */
final class Screen {
    /**
     * Tests add paths such as exams straight after the trailing slash.
     */
    static final String HOME = "https://exam-portal.example/";

    final ActivityController<MainActivity> controller;
    final MainActivity activity;

    Screen(Intent intent) {
        // setup() runs create, start, resume and makes the activity visible before any test reads
        // it.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
    }

    Screen() {
        this(null);
    }

    static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    WebViewClient client() {
        return shadowOf(activity.webView).getWebViewClient();
    }

    String loaded() {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    /**
     * Each call takes one started intent off the queue and gives null once none is left, which
     * tests use to assert that nothing started.
     */
    Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    boolean errorShown() {
        return activity.errorView.getVisibility() == View.VISIBLE;
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs tasks posted to the paused main looper within that span, such as delayed timeouts and
     * recreation.
     */
    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            // The main-frame flag lets tests tell page failures apart from failures of
            // subresources.
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    static WebResourceError error(int code, String description) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return description; }
        };
    }
}
