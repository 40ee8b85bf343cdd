/*
 * What UrlRouter.resolve decides for a URL: LoadInAppResult, OpenInBrowserResult,
 * OpenSystemHandlerResult or BlockUrlResult.
 */
package support;

public abstract class UrlAction {
}
