/*
 * Applies window insets to MainActivity's app bar, root view and navigation bar, and
 * shouldKeepOnScreen reports MainActivity.webViewAvailable. onApplyWindowInsets compares the
 * bottoms of barInsets and imeInsets to see if the ime shows. It then pads each view, changing
 * only the edges it sets and copying every other padding from the view's current value, so
 * repeated calls do not pile up. A null appBar, rootView or navBar ends the call through the throw
 * null after d3.c.g.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.brinonex.app.ui.MainActivity;

import androidx.core.graphics.Insets;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import config.SiteConfig;
import nav.NavSection;

public final class InsetsListener implements SplashScreen.KeepOnScreenCondition, OnApplyWindowInsetsListener,
        SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback,
        NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {
    public final MainActivity activity;

    public InsetsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return this.activity.webViewAvailable;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int state = MainActivity.INITIAL_STATE;
        d3.c.e(view, "<unused var>");
        Insets barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        d3.c.d(barInsets, "getInsets(...)");
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        d3.c.d(imeInsets, "getInsets(...)");
        // The input method counts as visible only when its bottom is larger than the bar one,
        // e.g. 300 against 48; equal values such as 48 and 48 count as hidden.
        boolean imeVisible = imeInsets.bottom > barInsets.bottom;
        MainActivity mainActivity = this.activity;
        View appBar = mainActivity.appBar;
        if (appBar == null) {
            d3.c.g("appBar");
            throw null;
        }
        appBar.setPadding(appBar.getPaddingLeft(), barInsets.top, appBar.getPaddingRight(), appBar.getPaddingBottom());
        View root = mainActivity.rootView;
        if (root == null) {
            d3.c.g("root");
            throw null;
        }
        root.setPadding(barInsets.left, root.getPaddingTop(), barInsets.right, root.getPaddingBottom());
        View navBar = mainActivity.navBar;
        if (navBar == null) {
            d3.c.g("navBar");
            throw null;
        } else if (navBar instanceof BottomNavigationView) {
            // Android's 8 hides the view (GONE) and 0 shows it, so the bottom navigation
            // disappears while typing. Example: bottoms 48 (bar) and 0 (ime) give a visible nav with
            // bottom padding 48 and a root with bottom padding 0.
            navBar.setVisibility(imeVisible ? 8 : 0);
            View bottomNav = mainActivity.navBar;
            if (bottomNav != null) {
                bottomNav.setPadding(bottomNav.getPaddingLeft(), bottomNav.getPaddingTop(), bottomNav.getPaddingRight(), barInsets.bottom);
                View rootWithNav = mainActivity.rootView;
                if (rootWithNav != null) {
                    rootWithNav.setPadding(rootWithNav.getPaddingLeft(), rootWithNav.getPaddingTop(), rootWithNav.getPaddingRight(), imeVisible ? imeInsets.bottom : 0);
                } else {
                    d3.c.g("root");
                    throw null;
                }
            } else {
                d3.c.g("navBar");
                throw null;
            }
        } else {
            View rootWithoutNav = mainActivity.rootView;
            if (rootWithoutNav != null) {
                // Without a bottom navigation view the root takes the bottom inset itself: the ime
                // bottom while typing, otherwise the bar bottom.
                rootWithoutNav.setPadding(rootWithoutNav.getPaddingLeft(), rootWithoutNav.getPaddingTop(), rootWithoutNav.getPaddingRight(), imeVisible ? imeInsets.bottom : barInsets.bottom);
            } else {
                d3.c.g("root");
                throw null;
            }
        }
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * While updateNavSelection checks an item the selection is accepted without navigating; else
     * the item's section page is loaded, and an item that maps to no section is refused.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (this.activity.updatingNav) {
            return true;
        }
        NavSection section = MainActivity.navIdToSection(item.getItemId());
        if (section == null) {
            return false;
        }
        this.activity.navigate(SiteConfig.pageUrl(section.path));
        return true;
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
        NavSection section = MainActivity.navIdToSection(item.getItemId());
        if (section != null) {
            this.activity.navigate(SiteConfig.pageUrl(section.path));
        }
    }

    @Override
    public void onRefresh() {
        this.activity.reloadPage();
    }

    /**
     * A pull refreshes only while the page is scrolled to its top.
     */
    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        WebView webView = this.activity.webView;
        return webView != null && webView.getScrollY() > 0;
    }
}
