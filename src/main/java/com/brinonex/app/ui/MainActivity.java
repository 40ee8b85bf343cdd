/*
 * Runs the app's single WebView screen. onCreate sets up window styling, the toolbar, bottom
 * navigation, pull-to-refresh and the error panel, then creates the WebView and picks a first URL:
 * restored WebView state first, then the saved last URL, then a VIEW intent, then a fixed home
 * address. Every URL from intents, menu items and saved state goes through urlRouter, and navigate
 * either loads it in the WebView, hands it to launchExternal or drops it. Load failures arrive
 * through failLoad, which records the failed URL and shows the error panel through showErrorState;
 * reloadPage and hideErrorView later consume that state. All delayed work is posted to
 * mainHandler, so onDestroy can cancel it in one call before the WebView is destroyed.
 */
package com.brinonex.app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.c0_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.brinonex.app.R;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import config.SiteConfig;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

import app.ui.listeners.DownloadStartListener;
import app.ui.listeners.ErrorActionClickListener;
import app.ui.listeners.InsetsListener;
import app.ui.listeners.PageTimeoutTask;

import nav.NavSection;

import router.UrlRouter;

import androidx.core.splashscreen.SplashScreen;

import androidx.core.view.ViewCompat;

import kotlin.NoWhenBranchMatchedException;

import support.UrlAction;

import text.TextUtil;

import tuple.ValuePair;

import app.web.BlockUrlResult;
import app.web.LoadInAppResult;
import app.web.MainChromeClient;
import app.web.MainWebViewClient;
import app.web.OpenInBrowserResult;
import app.web.OpenSystemHandlerResult;
import app.web.WebError;
import app.web.WebViewSettings;

import com.google.android.material.navigation.NavigationBarView;

public final class MainActivity extends AppCompatActivity {

    public WebView webView;
    public FrameLayout webContainer;

    public View errorView;

    public NavigationBarView navBar;

    /**
     * Fallback URL for onSaveInstanceState, used when the WebView has no current URL or urlRouter
     * rejects it.
     */
    public String lastUrl;

    public View rootView;

    public View appBar;

    public LinearProgressIndicator progressBar;

    public SwipeRefreshLayout swipeRefresh;

    public boolean sessionStarted;

    public static final int INITIAL_STATE = 0;

    public boolean errorReported;

    /**
     * The error now shown, or null when no error is shown; onPrepareOptionsMenu disables sharing
     * while it is set.
     */
    public WebError loadError;

    public int progress;

    /**
     * Bound to the main looper so posted tasks run on the UI thread; onDestroy clears every task
     * and message on it at once.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts true; set to false when the WebView cannot be created and again by failLoad.
     */
    public boolean webViewAvailable = true;

    /**
     * Kept as one instance because Handler.removeCallbacks matches by object identity; failLoad
     * relies on that to cancel this exact task.
     */
    public final PageTimeoutTask timeoutRunnable = new PageTimeoutTask(this, 1);

    /**
     * URL of the last failed load, set by failLoad. reloadPage reads it once and clears it, and
     * hideErrorView also clears it, so a retry targets only the most recent failure.
     */
    public String pendingUrl;

    /**
     * Built from the SiteConfig host and allowed hosts; isAllowed gates intent data, saved URLs
     * and shared URLs, and resolve decides each URL's action in navigate and reloadPage.
     */
    public final UrlRouter urlRouter = new UrlRouter(SiteConfig.HOST, SiteConfig.ALLOWED_HOSTS);

    /**
     * True only while updateNavSelection is changing the bottom bar's checked items.
     */
    public boolean updatingNav;

    public MainActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The splash screen is installed before super.onCreate and the
        // keep-on-screen condition is set after it.
        SplashScreen edgeToEdge = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        edgeToEdge.setKeepOnScreenCondition(new InsetsListener(this));

        // A PageTimeoutTask with mode 0 runs 1.5 seconds later on the main looper; if the activity
        // is destroyed first, onDestroy removes it.
        mainHandler.postDelayed(new PageTimeoutTask(this, 0), 1500L);

        // Lays the window out edge to edge with styled status and navigation bars.
        // Both darkness flags come from the same check on the decor view's resources, so the
        // status and navigation bar styles agree.
        EdgeToEdge.enable(this);

        // The layout and every view field must be set before the WebView is built, because the
        // failure path below calls showErrorState, which touches errorView, progressBar and
        // swipeRefresh.
        setContentView(R.layout.activity_main);
        View root = findViewById(R.id.root);
        rootView = root;
        View findViewById = findViewById(R.id.app_bar);
        appBar = findViewById;
        View findViewById2 = findViewById(R.id.progress);
        progressBar = (LinearProgressIndicator) findViewById2;
        View findViewById3 = findViewById(R.id.swipe_refresh);
        swipeRefresh = (SwipeRefreshLayout) findViewById3;
        View findViewById4 = findViewById(R.id.web_container);
        webContainer = (FrameLayout) findViewById4;
        View findViewById5 = findViewById(R.id.error_view);
        errorView = findViewById5;
        View findViewById6 = findViewById(R.id.nav_bar);
        navBar = (NavigationBarView) findViewById6;
        View view = rootView;
        ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsListener(this));

        // Installs the toolbar as the activity's action bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        NavigationBarView navBarView = navBar;
        navBarView.setOnItemSelectedListener(new InsetsListener(this));
        NavigationBarView navBarView2 = navBar;
        navBarView2.setOnItemReselectedListener(new InsetsListener(this));
        SwipeRefreshLayout swipeRefreshLayout = swipeRefresh;
        swipeRefreshLayout.setEnabled(true);
        SwipeRefreshLayout swipeRefreshLayout2 = swipeRefresh;
        swipeRefreshLayout2.setColorSchemeResources(R.color.brand_primary);
        SwipeRefreshLayout swipeRefreshLayout3 = swipeRefresh;
        // The refresh gesture consults this callback to decide whether the content can still
        // scroll up, which keeps a pull from firing while the page is scrolled down.
        swipeRefreshLayout3.setOnChildScrollUpCallback(new InsetsListener(this));
        SwipeRefreshLayout swipeRefreshLayout4 = swipeRefresh;
        swipeRefreshLayout4.setOnRefreshListener(new InsetsListener(this));
        View view2 = errorView;
        ((Button) view2.findViewById(R.id.error_retry)).setOnClickListener(new ErrorActionClickListener(this, 0));
        View view3 = errorView;
        ((Button) view3.findViewById(R.id.error_home)).setOnClickListener(new ErrorActionClickListener(this, 1));
        getOnBackPressedDispatcher().addCallback(this, new c0_2(this));
        WebView wv;
        // Any RuntimeException while constructing or configuring the WebView is caught, so the
        // activity shows an error panel instead of crashing.
        try {
            wv = new WebView(this);
            wv.setId(R.id.web_view);
            wv.setContentDescription(getString(R.string.cd_web_content));
            wv.setFocusable(true);
            wv.setFocusableInTouchMode(true);
            // Settings are applied with the current font scale from the configuration, so the page
            // text follows the system text size.
            WebViewSettings.apply(wv, wv.getResources().getConfiguration().fontScale);
            wv.setWebViewClient(new MainWebViewClient(urlRouter, this));
            wv.setWebChromeClient(new MainChromeClient(this));
            wv.setDownloadListener(new DownloadStartListener(this));
            FrameLayout frameLayout = webContainer;
            // The WebView is added to fill the container; until this point it is not in the view
            // tree.
            frameLayout.addView(wv, new FrameLayout.LayoutParams(-1, -1));
        } catch (RuntimeException e4) {
            wv = null;
        }
        // Without a WebView, the error panel is shown and onCreate returns before any URL is
        // loaded; navigate and reloadPage then do nothing because webView stays null.
        if (wv == null) {
            webViewAvailable = false;
            showErrorState(WebError.WEBVIEW_UNAVAILABLE);
            return;
        }
        webView = wv;
        // If the WebView restores its own history from the bundle, that page is kept and no fresh
        // navigation happens.
        WebBackForwardList restored = savedInstanceState != null ? wv.restoreState(savedInstanceState) : null;
        if (restored != null) {
            return;
        }
        String bundleUrl = null;
        if (savedInstanceState != null) {
            String candidate = savedInstanceState.getString("brinonex.last_url");
            // A saved URL is reused only if urlRouter still allows it; a rejected or missing one
            // falls through to the launch intent.
            bundleUrl = (candidate == null || !urlRouter.isAllowed(candidate)) ? null : candidate;
        }
        String initialUrl = bundleUrl;
        if (initialUrl == null) {
            initialUrl = extractUrl(getIntent());
            if (initialUrl == null) {
                // With no saved URL and no usable VIEW intent, the fixed home address is loaded.
                initialUrl = "https://exam-portal.example/";
            }
        }
        // Even the first URL goes through navigate, so the router can still block it or send it
        // out of the app.
        navigate(initialUrl);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_toolbar, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // A null token removes every pending task and message, including the delayed timeout
        // tasks, so none can run against a destroyed WebView.
        mainHandler.removeCallbacksAndMessages(null);
        WebView webView2 = webView;
        if (webView2 != null) {
            FrameLayout frameLayout = webContainer;
            // The WebView leaves the container and stops loading before destroy(), and its chrome
            // client is cleared so no callbacks reach this activity afterward.
            frameLayout.removeView(webView2);
            webView2.stopLoading();
            webView2.setWebChromeClient(null);
            webView2.destroy();
        }
        webView = null;
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only VIEW intents with an allowed data URL navigate; any other new intent leaves the
        // current page alone.
        String url = extractUrl(intent);
        if (url != null) {
            navigate(url);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_share) {
            WebView webView2 = webView;
            if (webView2 != null) {
                String allowedUrl = webView2.getUrl();
                // Only a current URL that urlRouter allows is shared; a missing or rejected URL
                // makes the item do nothing, though it still reports the item as handled.
                if (allowedUrl == null || (allowedUrl = (urlRouter.isAllowed(allowedUrl) ? allowedUrl : null)) == null) {
                    return true;
                }
                String title = webView2.getTitle();
                // A null or blank page title falls back to the app name.
                String title2 = title == null || TextUtil.isBlank(title) ? null : title;
                if (title2 == null) {
                    title2 = getString(R.string.app_name);
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", title2);
                StringBuilder sb = new StringBuilder();
                sb.append(title2);
                sb.append('\n');
                sb.append(allowedUrl);
                // For a page titled Practice Set 4, the shared text is that title, a newline, then
                // the page URL, and the subject is the title alone.
                intent.putExtra("android.intent.extra.TEXT", sb.toString());
                startActivity(Intent.createChooser(intent, getString(R.string.share_chooser_title)));
                return true;
            }
            return true;
        }
        if (itemId == R.id.action_refresh) {
            reloadPage();
            return true;
        }
        if (itemId == R.id.action_open_browser) {
            WebView webView3 = webView;
            if (webView3 != null) {
                String allowedUrl2 = webView3.getUrl();
                if (allowedUrl2 == null || (allowedUrl2 = (urlRouter.isAllowed(allowedUrl2) ? allowedUrl2 : null)) == null) {
                    return true;
                }
                // The allowed URL is handed to launchExternal as a browser target, which shows a
                // toast if no app can open it.
                launchExternal(new OpenInBrowserResult(allowedUrl2));
                return true;
            }
            return true;
        }
        if (itemId == R.id.action_sign_in) {
            // Fixed site pages are built by SiteConfig.pageUrl and still pass through navigate, so
            // the router decides how they open.
            navigate(SiteConfig.pageUrl("/login"));
            return true;
        }
        if (itemId == R.id.action_contact) {
            navigate(SiteConfig.pageUrl("/contact"));
            return true;
        }
        if (itemId == R.id.action_privacy) {
            navigate(SiteConfig.pageUrl("/privacy"));
            return true;
        }
        if (itemId == R.id.action_terms) {
            navigate(SiteConfig.pageUrl("/terms"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        WebView webView2 = webView;
        if (webView2 != null) {
            webView2.onPause();
        }
        // Cookies are flushed on every pause, so session cookies survive if the process is later
        // killed.
        CookieManager.getInstance().flush();
        super.onPause();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        WebView webView2 = webView;
        String currentUrl = webView2 != null ? webView2.getUrl() : null;
        // The same allowed-URL test used by the share and open-in-browser actions decides whether
        // those items are enabled, keeping the menu in line with what the actions would do.
        boolean pageAllowed = urlRouter.isAllowed(currentUrl);
        MenuItem findItem = menu.findItem(R.id.action_share);
        if (findItem != null) {
            // Sharing is also disabled while an error is shown, even if the WebView still reports
            // an allowed URL.
            findItem.setEnabled(pageAllowed && loadError == null);
        }
        MenuItem findItem2 = menu.findItem(R.id.action_open_browser);
        if (findItem2 != null) {
            findItem2.setEnabled(pageAllowed);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        WebView webView2 = webView;
        if (webView2 != null) {
            webView2.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WebView webView2 = webView;
        if (webView2 != null) {
            // The WebView saves its own history for restoreState in onCreate; the URL below is a
            // separate fallback for when that restore yields nothing.
            webView2.saveState(outState);
        }
        String currentUrl = webView != null ? webView.getUrl() : null;
        String currentUrl2 = currentUrl;
        // The current URL is saved if allowed; otherwise lastUrl is saved; if both are null, no
        // key is written and onCreate falls back to the intent or the home address.
        String url = currentUrl2 == null || (url = (urlRouter.isAllowed(currentUrl2) ? currentUrl2 : null)) == null ? lastUrl : url;
        if (url != null) {
            outState.putString("brinonex.last_url", url);
        }
    }

    /**
     * Maps a bottom-bar item id to its section; any other id, including toolbar ids, gives null.
     */
    public static NavSection navIdToSection(int itemId) {
        if (itemId == R.id.nav_home) {
            return NavSection.HOME;
        }
        if (itemId == R.id.nav_exams) {
            return NavSection.EXAMS;
        }
        if (itemId == R.id.nav_mock_tests) {
            return NavSection.MOCK_TESTS;
        }
        if (itemId == R.id.nav_practice) {
            return NavSection.PRACTICE;
        }
        if (itemId == R.id.nav_current_affairs) {
            return NavSection.CURRENT_AFFAIRS;
        }
        return null;
    }

    public final String extractUrl(Intent intent) {
        // A null intent, or any action other than VIEW, gives null, as does data that urlRouter
        // does not allow.
        if (!"android.intent.action.VIEW".equals(intent != null ? intent.getAction() : null)) {
            return null;
        }
        String dataString = intent.getDataString();
        if (dataString != null && (urlRouter.isAllowed(dataString))) {
            return dataString;
        }
        return null;
    }

    /**
     * Clearing loadError and pendingUrl means the next reloadPage reloads the current page, and
     * the menu refresh re-enables sharing.
     */
    public final void hideErrorView() {
        loadError = null;
        pendingUrl = null;
        View view = errorView;
        view.setVisibility(View.GONE);
        WebView webView2 = webView;
        if (webView2 != null) {
            webView2.setVisibility(View.VISIBLE);
        }
        invalidateOptionsMenu();
    }

    /**
     * Browser targets open as a VIEW intent in the browsable category; system-handler targets are
     * chosen by URI scheme; any other action gives no intent and ends in the toast.
     */
    public final void launchExternal(UrlAction urlAction) {
        Intent intent;
        if (urlAction instanceof OpenInBrowserResult) {
            Uri uri = Uri.parse(((OpenInBrowserResult) urlAction).url);
            intent = new Intent("android.intent.action.VIEW", uri).addCategory("android.intent.category.BROWSABLE");
        } else {
            intent = null;
            if (urlAction instanceof OpenSystemHandlerResult) {
                Uri uri = Uri.parse(((OpenSystemHandlerResult) urlAction).url);
                String scheme = uri.getScheme();
                // The scheme is lower-cased with Locale.ROOT so mixed-case links still match; for
                // example TEL:12345 gives tel and opens a DIAL intent, while an unlisted scheme
                // such as ftp gives no intent.
                String scheme2 = scheme != null ? scheme.toLowerCase(Locale.ROOT) : null;
                if (scheme2 != null) {
                    switch (scheme2) {
                        case "mailto":
                        case "sms":
                        case "smsto":
                            intent = new Intent("android.intent.action.SENDTO", uri);
                            break;
                        case "tel":
                            intent = new Intent("android.intent.action.DIAL", uri);
                            break;
                    }
                }
            }
        }
        if (intent != null) {
            try {
                // Any resolvable intent returns here; a missing handler or a SecurityException is
                // swallowed, and control falls through to the same toast as an unsupported URL.
                startActivity(intent.addFlags(268435456));
                return;
            } catch (ActivityNotFoundException | SecurityException e) {
            }
        }
        Toast.makeText(this, R.string.no_app_to_open, Toast.LENGTH_SHORT).show();
    }

    /**
     * In-app URLs load in the WebView, blocked URLs are dropped silently, and every other result
     * is passed to launchExternal.
     */
    public final void navigate(String url) {
        UrlAction urlAction = urlRouter.resolve(url);
        if (urlAction instanceof LoadInAppResult) {
            WebView webView2 = webView;
            // When the WebView could not be created, in-app URLs are dropped without any message.
            if (webView2 != null) {
                webView2.loadUrl(((LoadInAppResult) urlAction).url);
                return;
            }
            return;
        }
        if (!(urlAction instanceof BlockUrlResult)) {
            launchExternal(urlAction);
        }
    }

    /**
     * The stored timeout task is cancelled first so it cannot run after the failure is reported;
     * the failed URL is kept for a later retry.
     */
    public final void failLoad(WebError error, String str) {
        mainHandler.removeCallbacks(timeoutRunnable);
        webViewAvailable = false;
        errorReported = true;
        pendingUrl = str;
        showErrorState(error);
    }

    /**
     * A retry reloads the failed URL when the router still resolves it to an in-app load;
     * otherwise the WebView reloads its current page. pendingUrl is cleared either way.
     */
    public final void reloadPage() {
        WebView webView2 = webView;
        if (webView2 == null) {
            return;
        }
        String failedUrl = pendingUrl;
        if (failedUrl == null || !(urlRouter.resolve(failedUrl) instanceof LoadInAppResult)) {
            failedUrl = null;
        }
        pendingUrl = null;
        if (failedUrl != null) {
            webView2.loadUrl(failedUrl);
        } else {
            webView2.reload();
        }
    }

    /**
     * A CONNECTION error is narrowed to OFFLINE when the device has no usable active network; the
     * resolved error then picks the icon, title, message and home-button label, and the panel
     * replaces the WebView.
     */
    public final void showErrorState(WebError error) {
        int i;
        WebError error2 = error;
        if (error2 == WebError.CONNECTION) {
            Object systemService = getSystemService("connectivity");
            ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
            boolean isOnline = true;
            // Without a ConnectivityManager the device is assumed online, so the error stays
            // CONNECTION.
            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= 23) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    // On SDK 23 and up, a missing active network or one lacking the checked
                    // capability counts as offline; older versions use the legacy isConnected
                    // check instead.
                    isOnline = networkCapabilities != null && networkCapabilities.hasCapability(12);
                } else {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    isOnline = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                }
            }
            if (!isOnline) {
                error2 = WebError.OFFLINE;
            }
        }
        loadError = error2;
        int ordinal = error2.ordinal();
        ValuePair titleAndMessage;
        // Title and message are chosen by the enum's ordinal, so reordering the WebError constants
        // would change which text each error shows.
        if (ordinal == 0) {
            titleAndMessage = new ValuePair(Integer.valueOf(R.string.error_offline_title), Integer.valueOf(R.string.error_offline_message));
        } else if (ordinal == 1) {
            titleAndMessage = new ValuePair(Integer.valueOf(R.string.error_timeout_title), Integer.valueOf(R.string.error_timeout_message));
        } else if (ordinal == 2) {
            titleAndMessage = new ValuePair(Integer.valueOf(R.string.error_connection_title), Integer.valueOf(R.string.error_connection_message));
        } else if (ordinal == 3) {
            titleAndMessage = new ValuePair(Integer.valueOf(R.string.error_security_title), Integer.valueOf(R.string.error_security_message));
        } else if (ordinal == 4) {
            titleAndMessage = new ValuePair(Integer.valueOf(R.string.error_webview_title), Integer.valueOf(R.string.error_webview_message));
        } else {
            // An ordinal past 4 has no text pair and throws.
            throw new NoWhenBranchMatchedException();
        }
        int intValue = ((Number) titleAndMessage.first).intValue();
        int intValue2 = ((Number) titleAndMessage.second).intValue();
        View view = errorView;
        ((ImageView) view.findViewById(R.id.error_icon)).setImageResource(error2 == WebError.OFFLINE ? R.drawable.ic_cloud_off : R.drawable.ic_error_outline);
        View view2 = errorView;
        ((TextView) view2.findViewById(R.id.error_title)).setText(intValue);
        View view3 = errorView;
        ((TextView) view3.findViewById(R.id.error_message)).setText(intValue2);
        // When the WebView is unavailable, the home button gets the update-WebView label; every
        // other error gets the go-home label.
        if (error2 == WebError.WEBVIEW_UNAVAILABLE) {
            i = R.string.error_update_webview;
        } else {
            i = R.string.error_go_home;
        }
        View view4 = errorView;
        ((Button) view4.findViewById(R.id.error_home)).setText(i);
        View view5 = errorView;
        view5.setVisibility(View.VISIBLE);
        WebView webView2 = webView;
        if (webView2 != null) {
            // INVISIBLE rather than GONE keeps the WebView's layout space while the panel covers
            // it.
            webView2.setVisibility(View.INVISIBLE);
        }
        LinearProgressIndicator linearProgressIndicator = progressBar;
        // The progress bar and refresh spinner are stopped, so neither keeps running behind the
        // error panel.
        linearProgressIndicator.setVisibility(View.GONE);
        SwipeRefreshLayout swipeRefreshLayout = swipeRefresh;
        swipeRefreshLayout.setRefreshing(false);
        invalidateOptionsMenu();
    }

    /**
     * Picks the bottom-bar section from the URL path and checks its item; a null or unparsable
     * URL, or an unmatched path, leaves every item unchecked.
     */
    public final void updateNavSelection(String str) {
        String current;
        NavSection match;
        try {
            String trimmed = str != null ? TextUtil.trim(str).toString() : null;
            if (trimmed != null) {
                // Surrounding whitespace is trimmed before parsing; a URL with an empty or missing
                // path, such as a bare host, is treated as the root path.
                String rawPath = new URI(trimmed).getRawPath();
                current = rawPath == null || rawPath.length() == 0 ? "/" : rawPath;
            } else {
                current = null;
            }
        } catch (URISyntaxException e) {
            current = null;
        }
        if (current != null) {
            // Trailing slashes are removed so a path and the same path ending in a slash match
            // alike; if nothing is left, the root path is used.
            String str3 = TextUtil.trimEnd(current, '/');
            if (str3.length() == 0) {
                str3 = "/";
            }
            String current2 = str3;
            // Sections match their path exactly or as a prefix followed by a slash: /exams/ssc
            // gives EXAMS, /test/42 gives MOCK_TESTS, while /examsx matches nothing.
            if (current2.equals("/")) {
                match = NavSection.HOME;
            } else if (current2.equals("/exams") || current2.startsWith("/exams/")) {
                match = NavSection.EXAMS;
            } else if (current2.equals("/mock-tests") || current2.startsWith("/mock-tests/") || current2.startsWith("/test/")) {
                match = NavSection.MOCK_TESTS;
            } else if (current2.equals("/practice") || current2.startsWith("/practice/")) {
                match = NavSection.PRACTICE;
            } else if (current2.equals("/current-affairs") || current2.startsWith("/current-affairs/")) {
                match = NavSection.CURRENT_AFFAIRS;
            } else {
                match = null;
            }
        } else {
            match = null;
        }
        NavigationBarView navBarView = navBar;
        Menu menu = navBarView.getMenu();
        // The flag stays true for the whole update and is reset after both branches.
        updatingNav = true;
        if (match != null) {
            // Group 0 is set checkable and exclusive, so checking the matched item unchecks the
            // others.
            menu.setGroupCheckable(0, true, true);
            int ordinal = match.ordinal();
            int itemId;
            if (ordinal == 0) {
                itemId = R.id.nav_home;
            } else if (ordinal == 1) {
                itemId = R.id.nav_exams;
            } else if (ordinal == 2) {
                itemId = R.id.nav_mock_tests;
            } else if (ordinal == 3) {
                itemId = R.id.nav_practice;
            } else if (ordinal == 4) {
                itemId = R.id.nav_current_affairs;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            MenuItem findItem = menu.findItem(itemId);
            if (findItem != null) {
                findItem.setChecked(true);
            }
        } else {
            // The group is made non-exclusive while every item is unchecked, then exclusive again.
            menu.setGroupCheckable(0, true, false);
            int size = menu.size();
            int i = 0;
            while (i < size) {
                menu.getItem(i).setChecked(false);
                i++;
            }
            menu.setGroupCheckable(0, true, true);
        }
        updatingNav = false;
    }
}
