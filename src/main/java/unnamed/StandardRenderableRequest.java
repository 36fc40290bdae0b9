/*
 * Request type whose handles are StandardRequestHandle instances, cached in the registry's
 * tertiary bucket; createRequest builds a handle bound to this request.
 */
package unnamed;

public final class StandardRenderableRequest extends RenderableRequest {
    @Override
    public final Class getRequestClass() {
        return StandardRequestHandle.class;
    }

    @Override
    public final WeakFutureCache getFutureCache() {
        return ComponentRegistry.getInstance().tertiaryBucket;
    }

    @Override
    public final RenderableRequestHandle createRequest() {
        return new StandardRequestHandle(this);
    }
}
