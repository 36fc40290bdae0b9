/*
 * Runs one of three typeface operations against the database connection passed as the function
 * argument, picking the operation from the mode fixed at construction.
 */
package unnamed;

public final class QueueActionHandler implements UnaryFunction {
    public final int mode;
    public final TypefaceResolver queue;
    public final TypefaceRequest request;
    public QueueActionHandler( TypefaceResolver queueManager,  TypefaceRequest $bundleData,  int mode) {this.mode = mode;
        this.queue = queueManager; this.request = $bundleData;    }
@Override    public final Object invoke( Object db) {
    Unit unit = Unit.INSTANCE;
    TypefaceRequest $bundleData = request;
    TypefaceResolver queue = this.queue;
    DatabaseConnection database = (DatabaseConnection) db;
    switch (mode){    case 0:
        database.getClass();
        long findIndex = queue.findIndex($bundleData);
        // Inserts the request only when findIndex reports -1, so a request already present is not
        // added again.
        if (findIndex == -1L) queue.insert($bundleData);
        return unit;    case 1:
        database.getClass();
        queue.boldItalicLoader.loadTypeface(database, $bundleData);
        return unit;
    // Only this branch returns a loader result. Modes 0 and 1 return Unit.
    default:
        database.getClass();
        return queue.boldLoader.loadTypefaceResult(database, $bundleData);
    }
}
}
