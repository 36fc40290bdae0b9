/*
 * Data-access object for FavouriteListInfo rows. Each write wraps the item in an
 * InsertFavouriteLwt with mode 0, 1 or 2 and runs it through DBUtil.withTransactionContext on the
 * stored executor with flags false, true. The name lookup runs a query with the flags reversed and
 * returns its result as an Integer.
 */
package unnamed;

public final class TypefaceResolver2 extends AbstractSuspendTask {
   public final MultiTableInsertionAdapter cache;
   public final DefaultRequestExecutor fontSource;
   public final UpdateStatementAdapter lock;
   
   public TypefaceResolver2(DefaultRequestExecutor type) {
      super();
      this.fontSource = type;
      this.cache = new MultiTableInsertionAdapter(13);
      this.lock = new UpdateStatementAdapter(11);
   }

   /**
    * Lets code holding an instance reach the inherited insert instead of this class's override,
    * which wraps the call in a transaction; bridgeType is only null-checked.
    */
   public static void dispatchSuperInsert(TypefaceResolver2 item, FavouriteListInfo source, DatabaseConnection bridgeType) {
      bridgeType.getClass();
      item.super$insert(source);
   }

   @Override
   public final long insertAndGetId(Object o) {
      FavouriteListInfo item = (FavouriteListInfo)o;
      item.getClass();
      InsertFavouriteLwt lwt = new InsertFavouriteLwt(this, item, 0);
      // The transaction's result is read as a Number, and its long value is returned as the new
      // id.
      return ((Number)DBUtil.withTransactionContext(this.fontSource, false, true, lwt)).longValue();
   }

   @Override
   public final void insert(Object o) {
      FavouriteListInfo item = (FavouriteListInfo)o;
      InsertFavouriteLwt lwt = new InsertFavouriteLwt(this, item, 2);
      DBUtil.withTransactionContext(this.fontSource, false, true, lwt);
   }

   @Override
   public final int update(Object o) {
      FavouriteListInfo item = (FavouriteListInfo)o;
      item.getClass();
      InsertFavouriteLwt lwt = new InsertFavouriteLwt(this, item, 1);
      // The transaction's result is returned as an int count.
      return ((Number)DBUtil.withTransactionContext(this.fontSource, false, true, lwt)).intValue();
   }

   public final Integer lookupIdByName(String name) {
      WorkDatabaseQuery lookupQuery = new WorkDatabaseQuery(name, 7);
      return (Integer)DBUtil.withTransactionContext(this.fontSource, true, false, lookupQuery);
   }

   private void super$insert(Object item) {
      super.insert(item);
   }
}
