/*
 * Tests a router built from the site's portal host and allowed hosts through its two entry points:
 * isAllowed gives a yes/no host check, and resolve maps a URL to one of four result kinds. The
 * cases cover case-insensitive host matching, upgrading portal pages to https, blocking script and
 * local schemes, handing other schemes to system apps, and refusing unusable input.
 */
package router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.web.BlockUrlResult;
import app.web.LoadInAppResult;
import app.web.OpenInBrowserResult;
import app.web.OpenSystemHandlerResult;

import config.SiteConfig;

import org.junit.Test;

public class UrlRouterTest {
    private final UrlRouter router = new UrlRouter(SiteConfig.HOST, SiteConfig.ALLOWED_HOSTS);

    @Test
    public void allowsOnlyWebUrlsOfThePortalHostsInAnyCase() {
        assertTrue(router.isAllowed("https://exam-portal.example/exams"));
        assertTrue(router.isAllowed("HTTP://Portal.Example/"));
        // The host must equal a portal host as a whole, so a longer host that merely starts with
        // it, or the name appearing only in the query, is rejected.
        assertFalse(router.isAllowed("https://exam-portal.example.other.example/"));
        assertFalse(router.isAllowed("https://other.example/?exam-portal.example"));
        assertFalse(router.isAllowed("ftp://exam-portal.example/"));
    }

    @Test
    public void portalPagesLoadInAppOverHttpsAndOtherSitesInBrowser() {
        // An http portal URL comes back as https with its path and query kept.
        assertEquals(new LoadInAppResult("https://exam-portal.example/x?a=1"), router.resolve("http://exam-portal.example/x?a=1"));
        assertEquals(new LoadInAppResult("https://portal.example/"), router.resolve("https://portal.example/"));
        assertEquals(new OpenInBrowserResult("http://news.example/a"), router.resolve("http://news.example/a"));
    }

    @Test
    public void scriptAndLocalSchemesAreBlockedAndOtherSchemesGoToTheirApp() {
        for (String url : new String[] {"javascript:alert(1)", "JavaScript:x", "file:///etc/hosts", "content://a/b",
                "data:text/html,hi", "blob:https://exam-portal.example/1", "about:blank", "intent://scan#Intent;end"}) {
            assertTrue(url, router.resolve(url) instanceof BlockUrlResult);
        }
        for (String url : new String[] {"mailto:help@portal.example", "TEL:12345", "sms:12345", "smsto:1", "ftp://files.example/a"}) {
            // The handler result carries the input URL unchanged, so "TEL:12345" keeps its
            // upper-case scheme.
            assertEquals(new OpenSystemHandlerResult(url), router.resolve(url));
        }
    }

    @Test
    public void nullBlankUnparsableAndSchemeLessUrlsAreRefused() {
        for (String url : new String[] {null, "", "  ", "https://exam portal/", "/exams"}) {
            assertFalse(router.isAllowed(url));
            assertTrue(router.resolve(url) instanceof BlockUrlResult);
        }
    }
}
