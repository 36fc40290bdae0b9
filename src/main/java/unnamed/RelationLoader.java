/*
 * Data access for workspace rows and their subscription details. Each public operation wraps its
 * work in a task object that receives this loader, then runs it through DBUtil.performBlocking on
 * the shared database. The read in loadWorkspace passes the flags (true, false), while every write
 * passes (false, true). loadSubscriptionDetails fills a caller's map in place from the
 * subscription_details table, and hands maps of more than 999 keys to a batching helper.
 */
package unnamed;

import java.util.Iterator;

public final class RelationLoader extends AbstractSuspendTask implements MissingItemRemover {
   public final RoomDatabase database;
   public final InsertionAdapter insertAdapter;
   public final InsertionAdapter deleteAdapter;
   public final InsertionAdapter updateAdapter;
   public final UpdateStatementAdapter preparedInsert;
   public final UpdateStatementAdapter preparedUpdate;
   public final UpdateStatementAdapter preparedDelete;
   public final UpdateStatementAdapter preparedUpsert;

   /**
    * All adapters and prepared statements are created once per loader, each with its own fixed
    * selector number.
    */
   public RelationLoader(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new InsertionAdapter(6);
      this.deleteAdapter = new InsertionAdapter(7);
      this.updateAdapter = new InsertionAdapter(8);
      this.preparedInsert = new UpdateStatementAdapter(20);
      this.preparedUpdate = new UpdateStatementAdapter(21);
      this.preparedDelete = new UpdateStatementAdapter(22);
      this.preparedUpsert = new UpdateStatementAdapter(23);
   }

   public final LayoutPair loadWorkspace(String workspaceId) {
      WorkspaceQuery query = new WorkspaceQuery(workspaceId, this, 2);
      // Runs the query task blocking and casts its result to LayoutPair.
      return (LayoutPair)DBUtil.performBlocking(this.database, true, false, query);
   }

   @Override
   public final long insertReturningId(Object entity) {
      WorkspaceEntity workspace = (WorkspaceEntity)entity;
      workspace.getClass();
      TransactionTask task = new TransactionTask(this, workspace, 1);
      // The task's Number result is narrowed to long. TransactionTask mode 1 is used here, while
      // update uses mode 0 with the same entity type.
      return ((Number)DBUtil.performBlocking(this.database, false, true, task)).longValue();
   }

   public final long insertRow(WorkspaceIdName row) {
      row.getClass();
      WorkspaceIdAction action = new WorkspaceIdAction(this, row, 1);
      return ((Number)DBUtil.performBlocking(this.database, false, true, action)).longValue();
   }

   /**
    * Dispatches on runtime type. A WorkspaceIdName goes through insertRow, and a
    * SubscriptionWrapper's table info goes into a mode-1 WorkspaceTableAction. Any other type
    * reaches Errors.unreachable, and 0 is returned if that call returns.
    */
   @Override
   public final long findIndex(Object entity) {
      long result;
      if(entity instanceof WorkspaceIdName) {
         result = this.insertRow((WorkspaceIdName)entity);
      } else {
         if(!(entity instanceof SubscriptionWrapper)) {
            Errors.unreachable();
            return 0L;
         }

         WorkspaceTableInfo info = ((SubscriptionWrapper)entity).a;
         WorkspaceTableAction action = new WorkspaceTableAction(this, info, 1);
         result = ((Number)DBUtil.performBlocking(this.database, false, true, action)).longValue();
      }

      return result;
   }

   @Override
   public final int update(Object entity) {
      WorkspaceEntity workspace = (WorkspaceEntity)entity;
      workspace.getClass();
      TransactionTask task = new TransactionTask(this, workspace, 0);
      return ((Number)DBUtil.performBlocking(this.database, false, true, task)).intValue();
   }

   /**
    * Same type dispatch as findIndex, but with mode-0 actions and no result.
    */
   @Override
   public final void removeItem(Object entity) {
      if(entity instanceof WorkspaceIdName) {
         WorkspaceIdName row = (WorkspaceIdName)entity;
         WorkspaceIdAction action = new WorkspaceIdAction(this, row, 0);
         DBUtil.performBlocking(this.database, false, true, action);
      } else {
         if(!(entity instanceof SubscriptionWrapper)) {
            Errors.unreachable();
            return;
         }

         WorkspaceTableInfo info = ((SubscriptionWrapper)entity).a;
         WorkspaceTableAction action = new WorkspaceTableAction(this, info, 0);
         DBUtil.performBlocking(this.database, false, true, action);
      }

   }

   public final void loadSubscriptionDetails(DatabaseConnection connection, HashStore map) throws Exception {
      KeySetView keySet = (KeySetView)map.keySet();
      BackingMap keys = keySet.backing;
      // An empty map returns with no query.
      if(keys.isEmpty()) {
         return;
      }

      // 999 is the SQLite default maximum number of bound parameters in one statement.
      if(map.size > 999) {
         // Too many keys for one statement; fetch in batches.
         ArgumentChecker.recursiveFetchMap(map, false, new SwitchedFunction2(0, this, connection));
      } else {
         StringBuilder query = ChildViews.createQueryBuilder("SELECT `workspace_id`,`is_free_plan`,`is_app_limit_reached` FROM `subscription_details` WHERE `workspace_id` IN (");
         // One placeholder is appended per key. The loop below binds keys in iterator order from
         // index 1, so three keys bind indexes 1, 2 and 3.
         ComponentsAdapterFactory.appendPlaceholders(keys.size, query);
         query.append(")");
         DatabaseStatement statement = connection.compileStatement(query.toString());
         int argIndex = 1;

         String key;
         for(Iterator iterator = keySet.iterator(); iterator.hasNext(); ++argIndex) {
            key = (String)iterator.next();
            statement.bindString(argIndex, key);
         }

         // The statement is closed in finally even when reading a row fails.
         try {
            int keyColumn = CursorUtil.getColumnIndex(statement, "workspace_id");
            // If the result has no workspace_id column, the map is left unchanged.
            if(keyColumn != -1) {
               while(statement.step()) {
                  key = statement.getText(keyColumn);
                  // Only keys already in the map are stored, replacing their value. Keys with no
                  // matching row keep whatever value they had.
                  if(map.containsKey(key)) {
                     // Columns are read by position 0 to 2, matching the SELECT order. The integer
                     // flags become booleans by a non-zero test.
                     String workspaceId = statement.getText(0);
                     boolean isFreePlan = (int)statement.getLong(1) != 0;
                     boolean isAppLimitReached = (int)statement.getLong(2) != 0;

                     SubscriptionDetails details = new SubscriptionDetails(workspaceId, isFreePlan, isAppLimitReached);
                     map.put(key, details);
                  }
               }
            }
         } finally {
            statement.close();
         }

      }
   }
}
