/*
 * Maps a WebView error description and code to a WebError, or to null when the error is not
 * reported.
 */
package app.web;

public final class WebErrorClassifier {
    public static WebError classify(String description, int errorCode) {
        // Aborted loads are not reported as errors
        if (description != null && description.contains("ERR_ABORTED")) {
            return null;
        }
        // Result by code: -11 gives SECURITY, -8 gives TIMEOUT, -10 and -1 give null, and every
        // other code, e.g. -2 or -6, gives CONNECTION.
        if (errorCode == -11) {
            return WebError.SECURITY;
        }
        if (errorCode != -10) {
            if (errorCode != -8) {
                WebError connection = WebError.CONNECTION;
                if (errorCode == -7 || errorCode == -6 || errorCode == -2 || errorCode != -1) {
                    return connection;
                }
            } else {
                return WebError.TIMEOUT;
            }
        }
        return null;
    }
}
