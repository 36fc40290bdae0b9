/*
 * Deletes one AppticsEntity from the Apptics database inside a Room transaction, as a suspend
 * lambda that takes the database and a continuation. The method field picks the DAO: 0 deletes
 * through the core DAO holder's primaryDao, and any other value uses its secondaryDao. invoke
 * builds a fresh instance through create, with the database stored in its database field, and runs
 * that copy's invokeSuspend at once. The work therefore happens on the copy, not on this
 * instance's database field.
 */
package unnamed;

import com.zoho.apptics.core.AppticsDB;
import com.zoho.apptics.core.AppticsDB_Impl;

import java.util.LinkedHashSet;

public final class AppticsDeleteSuspendFunction extends ArityContinuation implements TwoArgFunction {
   /**
    * Set only on copies made by create; invokeSuspend casts it to AppticsDB, so it must be filled
    * before that runs.
    */
   public Object database;
   /**
    * 0 selects primaryDao and every other value selects secondaryDao; create keeps that split by
    * passing 0 or 1 to the copy.
    */
   public final int method;
   public final AppticsEntity entity;

   public AppticsDeleteSuspendFunction(AppticsEntity entity, Continuation completion, int method) {
      // Arity 2 matches the two arguments that invoke receives.
      super(2, completion);
      this.method = method;
      this.entity = entity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch (method) {
         case 0: {
            final AppticsDeleteSuspendFunction function = new AppticsDeleteSuspendFunction(this.entity, completion, 0);
            function.database = value;
            return function;
         }
         default: {
            final AppticsDeleteSuspendFunction function = new AppticsDeleteSuspendFunction(this.entity, completion, 1);
            function.database = value;
            return function;
         }
      }
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      UnitValue unit = UnitValue.INSTANCE;
      AppticsDB db = (AppticsDB) value;
      Continuation continuation = (Continuation) completion;
      switch (method) {
         case 0: {
            ((AppticsDeleteSuspendFunction) this.create(db, continuation)).invokeSuspend(unit);
            return unit;
         }
         default: {
            ((AppticsDeleteSuspendFunction) this.create(db, continuation)).invokeSuspend(unit);
            return unit;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (method) {
         case 0: {
            // Rethrows if the resumed result carries a failure, before any database work starts.
            ResultKt.throwOnFailure(result);
            AppticsDaoHolder daoHolder = ((AppticsDB) this.database).getCoreDao();
            RoomDatabase roomDatabase = (AppticsDB_Impl) daoHolder.database;
            // Room throws here if this blocking transaction is started from within a suspending
            // transaction.
            roomDatabase.assertNotSuspendingTransaction();
            roomDatabase.beginTransaction();
            try {
               ((TableStatementAdapter) daoHolder.primaryDao).deleteEntity(this.entity);
               roomDatabase.setTransactionSuccessful();
            } finally {
               // endTransaction in finally always closes the transaction, but it commits only if
               // setTransactionSuccessful ran, so a throwing delete is rolled back.
               roomDatabase.endTransaction();
            }
            return UnitValue.INSTANCE;
         }

         default: {
            ResultKt.throwOnFailure(result);
            AppticsDB db = (AppticsDB) this.database;
            LinkedHashSet listeners = AnalyticsTracker.listeners;
            ApiCalls.shouldShowLogs();
            AppticsDaoHolder daoHolder = db.getCoreDao();
            RoomDatabase roomDatabase = (AppticsDB_Impl) daoHolder.database;
            roomDatabase.assertNotSuspendingTransaction();
            roomDatabase.beginTransaction();
            try {
               ((TableStatementAdapter) daoHolder.secondaryDao).deleteEntity(this.entity);
               roomDatabase.setTransactionSuccessful();
            } finally {
               roomDatabase.endTransaction();
            }
            return UnitValue.INSTANCE;
         }
      }
   }
}
