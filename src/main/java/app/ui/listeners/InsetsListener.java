/*
 * Applies window insets to MainActivity's app bar, root view and navigation bar, and c reports
 * MainActivity.webViewAvailable. n reads two inset sets, barInsets and imeInsets, and compares
 * their .d values to decide whether the input method is showing. It then pads each view, changing
 * only the edges it sets and copying every other padding from the view's current value, so
 * repeated calls do not pile up. A null appBar, rootView or navBar ends the call through the throw
 * null after d3.c.g.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brinonex.app.ui.MainActivity;

import h0.f_2;

import h1.i_2;
import h1.j_2;

import k0.q_2;
import k0.v1_2;

public final class InsetsListener implements f_2, i_2, j_2, q_2, h2.j_2, h2.i_2 {
    public final MainActivity activity;

    public InsetsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean c() {
        return this.activity.webViewAvailable;
    }

    @Override
    public v1_2 n(View view, v1_2 insets) {
        int state = MainActivity.INITIAL_STATE;
        d3.c.e(view, "<unused var>");
        b0.c barInsets = insets.a.f(135);
        d3.c.d(barInsets, "getInsets(...)");
        b0.c imeInsets = insets.a.f(8);
        d3.c.d(imeInsets, "getInsets(...)");
        // The input method counts as visible only when its .d value is larger than the bar one,
        // e.g. 300 against 48; equal values such as 48 and 48 count as hidden.
        boolean imeVisible = imeInsets.d > barInsets.d;
        MainActivity mainActivity = this.activity;
        View appBar = mainActivity.appBar;
        if (appBar == null) {
            d3.c.g("appBar");
            throw null;
        }
        appBar.setPadding(appBar.getPaddingLeft(), barInsets.b, appBar.getPaddingRight(), appBar.getPaddingBottom());
        View root = mainActivity.rootView;
        if (root == null) {
            d3.c.g("root");
            throw null;
        }
        root.setPadding(barInsets.a, root.getPaddingTop(), barInsets.c, root.getPaddingBottom());
        View navBar = mainActivity.navBar;
        if (navBar == null) {
            d3.c.g("navBar");
            throw null;
        } else if (navBar instanceof BottomNavigationView) {
            // Android's 8 hides the view (GONE) and 0 shows it, so the bottom navigation
            // disappears while typing. Example: bar .d 48 and ime .d 0 give a visible nav with
            // bottom padding 48 and a root with bottom padding 0.
            navBar.setVisibility(imeVisible ? 8 : 0);
            View bottomNav = mainActivity.navBar;
            if (bottomNav != null) {
                bottomNav.setPadding(bottomNav.getPaddingLeft(), bottomNav.getPaddingTop(), bottomNav.getPaddingRight(), barInsets.d);
                View rootWithNav = mainActivity.rootView;
                if (rootWithNav != null) {
                    rootWithNav.setPadding(rootWithNav.getPaddingLeft(), rootWithNav.getPaddingTop(), rootWithNav.getPaddingRight(), imeVisible ? imeInsets.d : 0);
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
                // .d while typing, otherwise the bar .d.
                rootWithoutNav.setPadding(rootWithoutNav.getPaddingLeft(), rootWithoutNav.getPaddingTop(), rootWithoutNav.getPaddingRight(), imeVisible ? imeInsets.d : barInsets.d);
            } else {
                d3.c.g("root");
                throw null;
            }
        }
        return v1_2.b;
    }
}
