/*
 * Data access object for CreatorComponentTable rows. Insert, insert-returning-id and update each
 * wrap the model in an AdapterOperation tagged 0, 1 or 2 and run it blocking on the database
 * handle, unboxing the result to long or int. The static helper reaches the base class insert
 * directly, skipping the transaction wrapper added here.
 */
package unnamed;

public final class FontLoader2 extends AbstractSuspendTask {

  public final DatabaseHandle executor;
  public final LruCache3 lookupCache;
  public final RoomUpdateAdapter pendingLoads;

  public FontLoader2(DatabaseHandle executor) {
    this.executor = executor;
    this.lookupCache = new LruCache3(22);
    this.pendingLoads = new RoomUpdateAdapter(5);
  }

  // Runs the base class insert, bypassing this class's override.
  public static void insertViaSuper(FontLoader2 fontLoader2,
      CreatorComponentTable creatorComponentTable, DatabaseConnection databaseConnection) {
    // The connection is only null-checked; the insert below does not use it.
    databaseConnection.getClass();
    fontLoader2.superInsert(creatorComponentTable);
  }

  @Override
  public final long insertReturningId(Object obj) {
    CreatorComponentTable model = (CreatorComponentTable) obj;
    model.getClass();
    AdapterOperation operation = new AdapterOperation(this, model, 1);
    // The result comes back boxed, so it is read through Number to get the row id as a long.
    return ((Number) TransactionRunner.executeBlocking(this.executor, false, true, operation))
        .longValue();
  }

  @Override
  public final void insert(Object obj) {
    CreatorComponentTable model = (CreatorComponentTable) obj;
    model.getClass();
    AdapterOperation operation = new AdapterOperation(this, model, 0);
    TransactionRunner.executeBlocking(this.executor, false, true, operation);
  }

  @Override
  public final int update(Object obj) {
    CreatorComponentTable model = (CreatorComponentTable) obj;
    model.getClass();
    AdapterOperation operation = new AdapterOperation(this, model, 2);
    return ((Number) TransactionRunner.executeBlocking(this.executor, false, true, operation))
        .intValue();
  }

  private void superInsert(Object entity) {
    // super.insert is required here, since insert in this class would re-enter TransactionRunner
    // instead of performing the base insert.
    super.insert(entity);
  }
}
