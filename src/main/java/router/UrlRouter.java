/*
 * Decides where a URL goes. Pages of the portal's hosts, over http or https, load in the app, and
 * always over https; other web pages open in a browser; schemes that could run script or reach
 * local data are blocked; any other scheme (mailto, tel, sms ...) goes to the app that handles it.
 */
package router;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import app.web.BlockUrlResult;
import app.web.LoadInAppResult;
import app.web.OpenInBrowserResult;
import app.web.OpenSystemHandlerResult;

import support.UrlAction;

import text.TextUtil;

public final class UrlRouter {
    private static final List<String> BLOCKED_SCHEMES =
            Arrays.asList("javascript", "file", "content", "data", "blob", "about", "intent");

    private final String host;
    private final Collection<String> allowedHosts;

    public UrlRouter(String host, Collection<String> allowedHosts) {
        this.host = host;
        this.allowedHosts = allowedHosts;
    }

    /**
     * True only for an http or https URL whose host, in any case, is the host or an allowed host.
     */
    public boolean isAllowed(String url) {
        URI uri = parse(url);
        return uri != null && isWeb(uri.getScheme()) && isPortalHost(uri.getHost());
    }

    public UrlAction resolve(String url) {
        URI uri = parse(url);
        if (uri == null || uri.getScheme() == null) {
            return new BlockUrlResult("not a URL");
        }
        String scheme = uri.getScheme().toLowerCase(Locale.ROOT);
        if (BLOCKED_SCHEMES.contains(scheme)) {
            return new BlockUrlResult("blocked scheme " + scheme);
        }
        if (!isWeb(scheme)) {
            return new OpenSystemHandlerResult(url);
        }
        if (isPortalHost(uri.getHost())) {
            return new LoadInAppResult("https" + url.substring(scheme.length()));
        }
        return new OpenInBrowserResult(url);
    }

    private boolean isPortalHost(String candidate) {
        if (candidate == null) {
            return false;
        }
        if (candidate.equalsIgnoreCase(host)) {
            return true;
        }
        for (String allowed : allowedHosts) {
            if (candidate.equalsIgnoreCase(allowed)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isWeb(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private static URI parse(String url) {
        if (url == null || TextUtil.isBlank(url)) {
            return null;
        }
        try {
            return new URI(url);
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
