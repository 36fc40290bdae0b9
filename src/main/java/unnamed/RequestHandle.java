/*
 * Holds one request's app details and view component, a cache key built from the app id,
 * description text and display name, a cancel flag, any exception, and a callback adapter bound to
 * this handle.
 */
package unnamed;

public final class RequestHandle {
    public final MultiTargetAdapter callback;
    public final String cacheKey;
    public final ViewComponent config;
    public boolean cancelled;
    public Exception exception;
    public final AppDetails request;

    public RequestHandle(AppDetails request, ViewComponent viewComponent) {
        this.request = request;
        this.config = viewComponent;
        this.cacheKey = ChildViews.buildKey(request.appId, "", request.appDescriptionText, "", viewComponent.displayName);
        this.callback = new MultiTargetAdapter(this, 7);
    }
}
