/*
 * Checks MainActivity's navigation. The bottom bar loads each section's page and follows visited
 * URLs. Pull to refresh reloads the page or retries a failed URL, and it is held back only while
 * the page is scrolled. Back walks the WebView's history before it finishes the activity.
 */
package com.brinonex.app.ui;

import static com.brinonex.app.ui.Screen.HOME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.web.WebError;

import com.brinonex.app.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void bottomBarLoadsSectionsAndFollowsVisitedPages() {
        Screen screen = new Screen();
        screen.activity.navBar.setSelectedItemId(R.id.nav_exams);
        assertEquals(HOME + "exams", screen.loaded());
        // Loading a sub page first shows that reselecting the exams item still loads the section
        // root.
        screen.activity.webView.loadUrl(HOME + "exams/ssc");
        screen.activity.navBar.setSelectedItemId(R.id.nav_exams);
        assertEquals(HOME + "exams", screen.loaded());

        Menu menu = screen.activity.navBar.getMenu();
        WebView webView = screen.activity.webView;
        screen.client().doUpdateVisitedHistory(webView, HOME + "exams/ssc", false);
        assertTrue(menu.findItem(R.id.nav_exams).isChecked());
        // A test page checks the mock-tests item, and the next assert shows that moving the check
        // loads nothing new.
        screen.client().doUpdateVisitedHistory(webView, HOME + "test/42", false);
        assertTrue(menu.findItem(R.id.nav_mock_tests).isChecked());
        assertEquals(HOME + "exams", screen.loaded());
        // examsx begins with exams but does not match it, so a bare prefix is not enough, and
        // every item ends unchecked.
        screen.client().doUpdateVisitedHistory(webView, HOME + "examsx", false);
        for (int i = 0; i < menu.size(); i++) {
            assertFalse(menu.getItem(i).isChecked());
        }
    }

    @Test
    public void pullReloadsPageOrFailedUrlAndWaitsForTopOfPage() throws Exception {
        Screen screen = new Screen();
        SwipeRefreshLayout swipe = screen.activity.swipeRefresh;
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field, so a rename of that field in the library breaks this test.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
        refresh.onRefresh();
        assertEquals(1, shadowOf(screen.activity.webView).getReloadInvocations());
        // After a failure, the pull loads the failed URL instead of calling reload.
        screen.activity.failLoad(WebError.CONNECTION, HOME + "practice");
        refresh.onRefresh();
        assertEquals(HOME + "practice", screen.loaded());

        // At the top of the page the pull may start; after scrolling 200 pixels canChildScrollUp
        // is true, so the gesture waits.
        assertFalse(swipe.canChildScrollUp());
        screen.activity.webView.scrollTo(0, 200);
        assertTrue(swipe.canChildScrollUp());
    }

    @Test
    public void backGoesBackInWebViewThenFinishes() {
        Screen screen = new Screen();
        WebView webView = screen.activity.webView;
        shadowOf(webView).pushEntryToHistory(HOME);
        shadowOf(webView).pushEntryToHistory(HOME + "exams");
        // The first back returns the WebView to HOME; the second finds no history, and the default
        // back finishes the activity.
        screen.activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(HOME, webView.getUrl());
        assertFalse(screen.activity.isFinishing());
        screen.activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.activity.isFinishing());
    }
}
