/*
 * Kinds of page-load failure; classifier holds one shared WebErrorClassifier.
 */
package app.web;

public enum WebError {
    OFFLINE,
    TIMEOUT,
    CONNECTION,
    SECURITY,
    WEBVIEW_UNAVAILABLE;

    public static final WebErrorClassifier classifier = new WebErrorClassifier();
}
