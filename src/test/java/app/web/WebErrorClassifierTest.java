/*
 * Checks WebErrorClassifier.classify on pairs of error description and numeric code: some pairs
 * map to SECURITY, TIMEOUT or CONNECTION, while an unknown-scheme failure, an aborted load and a
 * null description with one code give null.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class WebErrorClassifierTest {
    @Test
    public void classifiesByCodeAndDropsAbortedLoads() {
        assertEquals(WebError.SECURITY, WebErrorClassifier.classify("net::ERR_CERT_INVALID", -11));
        assertEquals(WebError.TIMEOUT, WebErrorClassifier.classify("net::ERR_TIMED_OUT", -8));
        assertNull(WebErrorClassifier.classify("net::ERR_UNKNOWN_URL_SCHEME", -10));
        assertNull(WebErrorClassifier.classify(null, -1));
        assertNull(WebErrorClassifier.classify("net::ERR_ABORTED", -6));
        assertEquals(WebError.CONNECTION, WebErrorClassifier.classify("net::ERR_NAME_NOT_RESOLVED", -2));
        // A null description still classifies when the code alone is recognised.
        assertEquals(WebError.CONNECTION, WebErrorClassifier.classify(null, -15));
    }
}
