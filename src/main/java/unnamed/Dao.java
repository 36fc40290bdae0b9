/*
 * Runs named lookups and writes against a LocalDatabase. Each request is wrapped in a small
 * function object tagged with a kind number. That object is handed to PermissionRequester.perform
 * together with the database and two boolean flags. Read methods pass true then false and cast the
 * returned object, while write methods pass false then true. Every method checks its reference
 * arguments for null before building a request.
 */
package unnamed;

public final class Dao {
   public final LocalDatabase database;
   public final LruCache3 cache;

   public Dao(LocalDatabase database) {
      this.database = database;
      this.cache = new LruCache3(9);
   }

   public final WorkInfoState queryEntityByName(String name) {
      // getClass() here only forces a NullPointerException for a null name before any database
      // work starts.
      name.getClass();
      StringReader2 _function = new StringReader2(name, 18);
      return (WorkInfoState)PermissionRequester.perform(this.database, true, false, _function);
   }

   public final FormSpec queryRecordByName(String name) {
      name.getClass();
      StringReader2 _function = new StringReader2(name, 17);
      return (FormSpec)PermissionRequester.perform(this.database, true, false, _function);
   }

   /**
    * The write's result is unboxed through Number.intValue, which fails with ClassCastException if
    * perform returns something other than a Number, and the int is then dropped.
    */
   public final void updateLabel(long id, String text) {
      text.getClass();
      DbWriteTask _function = new DbWriteTask(id, text, 3);
      ((Number)PermissionRequester.perform(this.database, false, true, _function)).intValue();
   }

   public final void saveText(int id, String text) {
      text.getClass();
      SqlStatementRunner _function = new SqlStatementRunner(text, id, 6);
      PermissionRequester.perform(this.database, false, true, _function);
   }

   public final void insertEntry(long id, String locale) {
      locale.getClass();
      DbWriteTask _function = new DbWriteTask(id, locale, 4);
      PermissionRequester.perform(this.database, false, true, _function);
   }

   public final void updateEntry(WorkInfoState entity, String selectedApps) {
      entity.getClass();
      selectedApps.getClass();
      SwitchedFunction2 _function = new SwitchedFunction2(1, entity, selectedApps);
      ((Number)PermissionRequester.perform(this.database, false, true, _function)).intValue();
   }

   public final void saveValue(int status, String workspaceId) {
      workspaceId.getClass();
      SqlStatementRunner _function = new SqlStatementRunner(status, workspaceId, 7);
      PermissionRequester.perform(this.database, false, true, _function);
   }
}
