/*
 * Answers typeface lookups by running a job through PermissionRequester.runInScope on its scope
 * and unboxing the number that comes back. resolveLong and resolveInt take a TypefaceKey and run a
 * DispatchingInvoker2. findIndex and removeItem accept only a TypefaceRequest and run a
 * QueueActionHandler; any other input is reported through ErrorReporter instead. The four loaders
 * are built with this instance as their owner.
 */
package unnamed;

public final class TypefaceResolver extends AbstractSuspendTask implements MissingItemRemover {

    public final LoaderCallback boldItalicLoader;

    public final LruCache3 boldLoader;

    public final OfflineFormUtils cache;

    public final LoaderCallback italicLoader;

    public final LruCache3 regularLoader;

    public final CoroutineScope scope;

    public TypefaceResolver(CoroutineScope coroutineScope0) {
        super();
        this.cache = new OfflineFormUtils(12);
        this.scope = coroutineScope0;
        this.regularLoader = new LruCache3(this, 12);
        this.boldLoader = new LruCache3(this, 13);
        this.italicLoader = new LoaderCallback(this, 25);
        this.boldItalicLoader = new LoaderCallback(this, 26);
    }

    @Override
    public final long resolveLong(Object object0) {
        // Input must be a TypefaceKey; another type throws ClassCastException rather than being
        // reported as findIndex does.
        return ((Number)PermissionRequester.runInScope(this.scope, false, true, new DispatchingInvoker2(this, ((TypefaceKey)object0), 0))).longValue();
    }

    @Override
    public final long findIndex(Object object0) {
        if(object0 instanceof TypefaceRequest) {
            return ((Number)PermissionRequester.runInScope(this.scope, false, true, new QueueActionHandler(this, ((TypefaceRequest)object0), 2))).longValue();
        }
        ErrorReporter.reportUnexpected();
        // Input of the wrong type is reported and then gives 0.
        return 0L;
    }

    @Override
    public final void removeItem(Object object0) {
        if(object0 instanceof TypefaceRequest) {
            PermissionRequester.runInScope(this.scope, false, true, new QueueActionHandler(this, ((TypefaceRequest)object0), 1));
            return;
        }
        ErrorReporter.reportUnexpected();
    }

    @Override
    public final int resolveInt(Object object0) {
        return ((Number)PermissionRequester.runInScope(this.scope, false, true, new DispatchingInvoker2(this, ((TypefaceKey)object0), 1))).intValue();
    }
}
