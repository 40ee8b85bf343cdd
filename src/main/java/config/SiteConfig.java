/*
 * The portal's address: HOST is the site the app opens, and ALLOWED_HOSTS are the hosts whose
 * pages stay in the app.
 */
package config;

import java.util.Arrays;
import java.util.List;

public final class SiteConfig {
    public static final String HOST = "exam-portal.example";

    public static final List<String> ALLOWED_HOSTS = Arrays.asList(HOST, "portal.example");

    /**
     * The https address of a page of the portal, for a path that starts with a slash.
     */
    public static String pageUrl(String path) {
        return "https://" + HOST + path;
    }
}
