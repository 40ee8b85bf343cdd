package com.brinonex.app.ui;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.brinonex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here, and prints what the screen shows:
 * mvn -q test -Dtest=Start [-Durl=https://exam-portal.example/exams]. The URL comes as a VIEW
 * intent; the page load that a device would make is played through the WebView client.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        String url = System.getProperty("url");
        Screen screen = new Screen(url == null || url.isEmpty() ? null : Screen.view(url));
        MainActivity activity = screen.activity;
        if (activity.webView != null) {
            System.out.println("WebView asked to load: " + screen.loaded());
            screen.client().onPageStarted(activity.webView, screen.loaded(), null);
            screen.client().onPageFinished(activity.webView, screen.loaded());
        }
        Screen.idle(2);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Toolbar title: " + toolbar.getTitle());
        Menu nav = activity.navBar.getMenu();
        String checked = "none";
        for (int i = 0; i < nav.size(); i++) {
            if (nav.getItem(i).isChecked()) {
                checked = nav.getItem(i).getTitle().toString();
            }
        }
        System.out.println("Bottom item checked: " + checked);
        System.out.println("Error panel: " + (screen.errorShown() ? "shown, " + screen.text(R.id.error_title) : "hidden"));
        StringBuilder enabled = new StringBuilder();
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isEnabled()) {
                enabled.append(enabled.length() == 0 ? "" : ", ").append(item.getTitle());
            }
        }
        System.out.println("Toolbar items enabled: " + enabled);
    }
}
