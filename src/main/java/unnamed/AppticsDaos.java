/*
 * Builds the data-access objects for one AppticsDB and keeps the database, an event DAO and a
 * session DAO in public fields.
 */
package unnamed;

import com.zoho.apptics.core.AppticsDB;

public final class AppticsDaos {
   public final RoomDatabase database;
   public final NonFatalStatsDao2 eventDao;
   public final TableStatementAdapter sessionDao;

   public AppticsDaos(AppticsDB db) {
      this.database = db;
      this.eventDao = new NonFatalStatsDao2(db, 0);
      this.sessionDao = new TableStatementAdapter(0, db, false);
      new DeleteQueries(db, 0);
      new DeleteQueries(db, 1);
      new DeleteQueries(db, 2);
   }
}
