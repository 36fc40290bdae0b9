/*
 * Database writer for session intents. Inserts and updates of AppSessionIntent run as
 * ScopedInvoker blocks, while lookups and removals of AppSessionIntentWithoutState run as
 * StatelessSessionQuery blocks. Every block runs synchronously through
 * PermissionRequester.performBlocking on the held database, and numeric results come back as a
 * Number.
 */
package unnamed;

public final class TimedSource extends AbstractSuspendTask implements MissingItemRemover {
    public final Database database;
    public final EntityInsertBinder firstInsertBinder;
    public final EntityInsertBinder secondInsertBinder;
    public final EntityWriteBinder firstWriteBinder;
    public final EntityWriteBinder secondWriteBinder;

    public TimedSource(Database database) {
        this.database = database;
        firstInsertBinder = new EntityInsertBinder(8);
        secondInsertBinder = new EntityInsertBinder(9);
        firstWriteBinder = new EntityWriteBinder(7);
        secondWriteBinder = new EntityWriteBinder(8);
    }

    @Override
    public final long insertReturningId(Object scriptBlock) {
        AppSessionIntent appSessionIntent = (AppSessionIntent) scriptBlock;
        appSessionIntent.getClass();
        ScopedInvoker scopedInvoker = new ScopedInvoker(this, appSessionIntent, 1);
        Object result = PermissionRequester.performBlocking(this.database, false, true, scopedInvoker);
        return ((Number) result).longValue();
    }

    @Override
    public final long findIndex(Object existingResumeElement) {
        // Any other type, including null, returns -1 without a database call.
        if (!(existingResumeElement instanceof AppSessionIntentWithoutState)) {
            return -1L;
        } else {
            AppSessionIntentWithoutState appSessionIntentWithoutState = (AppSessionIntentWithoutState) existingResumeElement;
            // Variant 1 lookup block whose Number result becomes the returned long.
            StatelessSessionQuery query = new StatelessSessionQuery(this, appSessionIntentWithoutState, 1);
            Object result = PermissionRequester.performBlocking(this.database, false, true, query);
            return ((Number) result).longValue();
        }
    }

    @Override
    public final void removeItem(Object item) {
        // Items of other types, and null, are ignored without a database call.
        if (item instanceof AppSessionIntentWithoutState) {
            AppSessionIntentWithoutState appSessionIntentWithoutState = (AppSessionIntentWithoutState) item;
            // Variant 0 of the same query type; its result is discarded.
            StatelessSessionQuery query = new StatelessSessionQuery(this, appSessionIntentWithoutState, 0);
            PermissionRequester.performBlocking(this.database, false, true, query);
        }
    }

    @Override
    public final int modify(Object scriptBlock) {
        AppSessionIntent appSessionIntent = (AppSessionIntent) scriptBlock;
        appSessionIntent.getClass();
        // Variant 0 block whose Number result is returned as an int.
        ScopedInvoker scopedInvoker = new ScopedInvoker(this, appSessionIntent, 0);
        Object result = PermissionRequester.performBlocking(this.database, false, true, scopedInvoker);
        return ((Number) result).intValue();
    }
}
