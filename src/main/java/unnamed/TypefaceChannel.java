/*
 * Runs each of its three record operations on TypefaceRecord values as a blocking call on
 * database, passing a TypefaceDbBlock of kind 0, 1 or 2 that yields the new row id, nothing, or an
 * int result.
 */
package unnamed;

public final class TypefaceChannel extends AbstractSuspendTask {
   public final AppDatabase database;
   public final IndexedCallback callback;
   public final IndexedHandler handler;

   public TypefaceChannel(AppDatabase database) {
      this.database = database;
      this.callback = new IndexedCallback(23);
      this.handler = new IndexedHandler(6);
   }

   /**
    * Static route to the inherited insert, since calling insert on the instance reaches the
    * override below, which goes back through performBlocking.
    */
   public static void callSuperInsert(TypefaceChannel channel, TypefaceRecord record, DatabaseConnection connection) {
      channel.superInsert(record);
   }

   @Override
   public long insertAndReturnId(Object o) {
      TypefaceRecord record = (TypefaceRecord)o;
      return ((Number)DatabaseRunner.performBlocking(this.database, false, true, new TypefaceDbBlock(this, record, 0))).longValue();
   }

   @Override
   public void insert(Object o) {
      TypefaceRecord record = (TypefaceRecord)o;
      DatabaseRunner.performBlocking(this.database, false, true, new TypefaceDbBlock(this, record, 1));
   }

   @Override
   public int handle(Object o) {
      TypefaceRecord record = (TypefaceRecord)o;
      return ((Number)DatabaseRunner.performBlocking(this.database, false, true, new TypefaceDbBlock(this, record, 2))).intValue();
   }

   private void superInsert(Object record) {
      super.insert(record);
   }
}
