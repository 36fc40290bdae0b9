/*
 * Implements the stats DAO's insert and update by wrapping the record in a StatsDaoCall and
 * running it on the database through DbRunner. The numeric result is narrowed to a long for insert
 * and to an int for update.
 */
package unnamed;

public final class StatsColumnAdapter extends StatsDao {
   public final AppDatabase database;
   public final InsertAdapter insertAdapter;
   public final UpdateAdapter updateAdapter;

   public StatsColumnAdapter(AppDatabase database) {
      this.database = database;
      this.insertAdapter = new InsertAdapter(5);
      this.updateAdapter = new UpdateAdapter(4);
   }

   @Override
   public final long insert(Object o) {
      StatsRecord record = (StatsRecord) o;
      // Insert passes 1 and update passes 0 as the call object's last argument.
      StatsDaoCall call = new StatsDaoCall(this, record, 1);
      return ((Number) DbRunner.run(database, false, true, call)).longValue();
   }

   @Override
   public final int update(Object o) {
      StatsRecord record = (StatsRecord) o;
      StatsDaoCall call = new StatsDaoCall(this, record, 0);
      return ((Number) DbRunner.run(database, false, true, call)).intValue();
   }
}
