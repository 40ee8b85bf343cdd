/*
 * Checks how MainActivity and its WebView clients treat URLs: deep links from VIEW intents at
 * start and later, the link policy in shouldOverrideUrlLoading, toolbar menu actions and when they
 * are enabled, WebView settings, downloads, popup windows, permission prompts, saved state and the
 * home dialog button. The tests call client callbacks directly and read the outcome from the last
 * loaded URL, the next started intent and the latest toast.
 */
package com.brinonex.app.ui;

import static com.brinonex.app.ui.Screen.HOME;
import static com.brinonex.app.ui.Screen.idle;
import static com.brinonex.app.ui.Screen.request;
import static com.brinonex.app.ui.Screen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import app.ui.listeners.HomeClickListener;
import app.web.WebError;

import com.brinonex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UrlPolicyTest {

    @Test
    public void deepLinkOpensAllowedUrlAtStartAndLaterAndIgnoresOthers() {
        Screen screen = new Screen(view(HOME + "exams/ssc"));
        // An allowed deep link at start loads as given.
        assertEquals(HOME + "exams/ssc", screen.loaded());
        // newIntent delivers a link to the running activity, and a link to the other allowed host
        // loads too.
        screen.controller.newIntent(view("https://portal.example/news"));
        assertEquals("https://portal.example/news", screen.loaded());
        // A link to a host outside the portal leaves the current page in place.
        screen.controller.newIntent(view("https://other.example/"));
        assertEquals("https://portal.example/news", screen.loaded());

        // At start, a rejected link falls back to HOME.
        assertEquals(HOME, new Screen(view("https://other.example/")).loaded());
    }

    @Test
    public void linkPolicyKeepsPortalInAppAndSendsOthersOut() {
        Screen screen = new Screen();
        WebViewClient client = screen.client();
        WebView webView = screen.activity.webView;
        // Returning false lets the WebView load portal pages itself; a request to another host
        // that is not for the main frame is also left alone.
        assertFalse(client.shouldOverrideUrlLoading(webView, request(HOME + "exams", true)));
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://ads.example/frame", false)));
        assertTrue(client.shouldOverrideUrlLoading(webView, request("http://exam-portal.example/x", true)));
        assertEquals(HOME + "x", screen.loaded());

        // Links to other web hosts leave the app as a browsable VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://news.example/a", true)));
        Intent browser = screen.started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(Uri.parse("https://news.example/a"), browser.getData());
        // mailto and sms go out as SENDTO and tel as DIAL; the uppercase TEL shows that case is
        // ignored.
        client.shouldOverrideUrlLoading(webView, request("mailto:help@portal.example", true));
        assertEquals(Intent.ACTION_SENDTO, screen.started().getAction());
        client.shouldOverrideUrlLoading(webView, request("sms:12345", true));
        assertEquals(Intent.ACTION_SENDTO, screen.started().getAction());
        client.shouldOverrideUrlLoading(webView, request("TEL:12345", true));
        assertEquals(Intent.ACTION_DIAL, screen.started().getAction());

        // A javascript: link is taken over and dropped: nothing starts and the page stays.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("javascript:alert(1)", true)));
        assertNull(screen.started());
        assertEquals(HOME + "x", screen.loaded());

        // With checkActivities on, the browser intent finds no handler and the failure shows as
        // the no_app_to_open toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(webView, request("https://news.example/b", true));
        assertEquals(screen.activity.getString(R.string.no_app_to_open), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolbarMenuSharesRefreshesAndOpensPortalPages() {
        Screen screen = new Screen();
        WebView webView = screen.activity.webView;
        Menu menu = ((Toolbar) screen.activity.findViewById(R.id.toolbar)).getMenu();
        // Share is enabled while a portal page is shown.
        assertTrue(menu.findItem(R.id.action_share).isEnabled());

        assertTrue(shadowOf(screen.activity).clickMenuItem(R.id.action_share));
        // The SEND intent arrives wrapped in EXTRA_INTENT of the started intent, and its text is
        // the page title, a newline and the URL.
        Intent share = screen.started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(webView.getTitle() + "\n" + HOME, share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(screen.activity).clickMenuItem(R.id.action_refresh);
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        shadowOf(screen.activity).clickMenuItem(R.id.action_open_browser);
        assertEquals(Uri.parse(HOME), screen.started().getData());
        // The two arrays run in parallel: each menu item loads HOME plus the path at the same
        // index, so sign-in loads login.
        int[] items = {R.id.action_sign_in, R.id.action_contact, R.id.action_privacy, R.id.action_terms};
        String[] paths = {"login", "contact", "privacy", "terms"};
        for (int i = 0; i < items.length; i++) {
            shadowOf(screen.activity).clickMenuItem(items[i]);
            assertEquals(HOME + paths[i], screen.loaded());
        }

        screen.activity.failLoad(WebError.CONNECTION, HOME);
        // The menu refresh is posted, so the looper runs before the items are read; after a
        // failure share is off and open-in-browser stays on.
        idle(1);
        assertFalse(menu.findItem(R.id.action_share).isEnabled());
        assertTrue(menu.findItem(R.id.action_open_browser).isEnabled());
        screen.activity.hideErrorView();
        // A page outside the portal turns both items off once the menu is invalidated.
        webView.loadUrl("https://news.example/");
        screen.activity.invalidateOptionsMenu();
        idle(1);
        assertFalse(menu.findItem(R.id.action_share).isEnabled());
        assertFalse(menu.findItem(R.id.action_open_browser).isEnabled());
    }

    /** A page without a title. */
    @Implements(WebView.class)
    public static class UntitledWebView extends ShadowWebView {
        @Implementation
        protected String getTitle() {
            // A title of a single space counts as no title.
            return " ";
        }
    }

    @Test
    @Config(shadows = UntitledWebView.class)
    public void shareOfUntitledPageUsesAppName() {
        Screen screen = new Screen();
        shadowOf(screen.activity).clickMenuItem(R.id.action_share);
        Intent share = screen.started().getParcelableExtra(Intent.EXTRA_INTENT);
        // With a blank title, share puts the app name in front of the newline and the URL.
        assertEquals(screen.activity.getString(R.string.app_name) + "\n" + HOME, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(fontScale = 1.5f)
    public void webViewRunsScriptKeepsStorageSupportsWindowsAndFollowsFontScale() {
        WebSettings settings = new Screen().activity.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.supportMultipleWindows());
        // A font scale of 1.5 gives a text zoom of round(1.5 times 100), which is 150.
        assertEquals(150, settings.getTextZoom());
    }

    @Test
    public void downloadsGoToBrowserUnlessBlocked() {
        Screen screen = new Screen();
        shadowOf(screen.activity.webView).getDownloadListener()
                .onDownloadStart(HOME + "paper.pdf", "agent", "attachment", "application/pdf", 10L);
        // A portal file download opens in a browser as a VIEW intent.
        assertEquals(Uri.parse(HOME + "paper.pdf"), screen.started().getData());
        shadowOf(screen.activity.webView).getDownloadListener()
                .onDownloadStart("data:application/pdf;base64,AAAA", "agent", "attachment", "application/pdf", 10L);
        // A data: URL is in the router's blocked schemes, so nothing starts.
        assertNull(screen.started());
    }

    @Test
    public void popupWithGestureNavigatesItsFirstRealUrlOnceAndPermissionsAreDenied() {
        Screen screen = new Screen();
        WebView webView = screen.activity.webView;
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // The transport carries the new WebView back through the message.
        WebView.WebViewTransport transport = webView.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 1, transport);
        // Without a user gesture the window is refused and no WebView is set.
        assertFalse(chrome.onCreateWindow(webView, false, false, message));
        assertNull(transport.getWebView());
        // With a gesture, a popup WebView is made and handed back through the transport.
        assertTrue(chrome.onCreateWindow(webView, false, true, message));

        WebView popup = transport.getWebView();
        WebViewClient popupClient = shadowOf(popup).getWebViewClient();
        // about:blank is passed over, and the main WebView loads nothing new.
        popupClient.onPageStarted(popup, "about:blank", null);
        assertEquals(HOME, screen.loaded());
        // The popup's first real URL is taken over and loaded in the main WebView.
        assertTrue(popupClient.shouldOverrideUrlLoading(popup, request(HOME + "exams/1", true)));
        assertEquals(HOME + "exams/1", screen.loaded());
        // Later URLs from the same popup are ignored, so a popup navigates at most once.
        popupClient.onPageStarted(popup, HOME + "exams/2", null);
        assertEquals(HOME + "exams/1", screen.loaded());

        // granted starts true, so the assert can only pass if the callback ran with allow set to
        // false.
        boolean[] granted = {true};
        chrome.onGeolocationPermissionsShowPrompt(HOME, (origin, allow, retain) -> granted[0] = allow);
        assertFalse(granted[0]);
        boolean[] denied = {false};
        // A camera capture request is answered with deny.
        chrome.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(HOME); }
            public String[] getResources() { return new String[] {PermissionRequest.RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { }
            public void deny() { denied[0] = true; }
        });
        assertTrue(denied[0]);
    }

    @Test
    public void savedStateKeepsCurrentOrLastFinishedAllowedUrlAndRestoresIt() {
        Screen screen = new Screen();
        Bundle state = new Bundle();
        // Saving right after start stores HOME under brinonex.last_url.
        screen.controller.saveInstanceState(state);
        assertEquals(HOME, state.getString("brinonex.last_url"));

        // After a portal page finishes and a page outside the portal loads, the saved URL is the
        // last finished allowed one, HOME plus practice.
        screen.client().onPageFinished(screen.activity.webView, HOME + "practice");
        screen.activity.webView.loadUrl("https://news.example/");
        screen.controller.saveInstanceState(state);
        assertEquals(HOME + "practice", state.getString("brinonex.last_url"));

        // A new activity set up with that bundle loads the saved URL instead of HOME.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        assertEquals(HOME + "practice", shadowOf(again.webView).getLastLoadedUrl());
    }

    @Test
    public void homeDialogButtonSendsWebViewToPortalHome() {
        Screen screen = new Screen();
        new HomeClickListener(screen.activity).onClick(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://portal.example/", screen.loaded());
    }
}
