/*
 * Applies a boolean setting identified by a string key, with mode choosing the target. Mode 0
 * binds the key, the constant 1 and an On/Off TriState onto an emitter. Modes 1 and 2 write 1 or 0
 * into one of two columns of the users row matching the key. Any other mode sets an application's
 * enabled flag and returns the connection's change count instead of UnitValue.
 */
package unnamed;

public final class ConfigUpdateAction implements UnaryFunction {
   public final int mode;
   public final boolean enabled;
   public final String key;

   /**
    * This two-argument form always produces mode 0.
    */
   public ConfigUpdateAction(String key, boolean enabled) {
      this.mode = 0;
      this.key = key;
      this.enabled = enabled;
   }

   @Override
   public final Object invoke(Object input) {
      switch(this.mode) {
         case 0:
            Emitter emitter = (Emitter)input;
            // A null key skips only the key binding; the int and the state are still bound.
            if (this.key != null) {
               StatementBindings.bindKey(emitter, this.key);
            }

            StatementBindings.bindInt(emitter, 1);
            StatementBindings.bindState(emitter, this.enabled ? TriState.On : TriState.Off);
            return UnitValue.INSTANCE;
         case 1:
            DatabaseConnection connection = (DatabaseConnection)input;
            DatabaseStatement statement = connection.prepareStatement("UPDATE users SET is_c6_account=? WHERE zuid=?");

            // The statement is closed in finally, so it is released even when binding or executing
            // throws.
            try {
               statement.bindLong(1, this.enabled ? 1L : 0L);
               statement.bindString(2, this.key);
               statement.executeUpdateDelete();
            } finally {
               statement.close();
            }

            return UnitValue.INSTANCE;
         case 2:
            DatabaseConnection orgConnection = (DatabaseConnection)input;
            DatabaseStatement orgStatement = orgConnection.prepareStatement("UPDATE users SET has_create_org_permission=? WHERE zuid=?");

            try {
               orgStatement.bindLong(1, this.enabled ? 1L : 0L);
               orgStatement.bindString(2, this.key);
               orgStatement.executeUpdateDelete();
            } finally {
               orgStatement.close();
            }

            return UnitValue.INSTANCE;
         default:
            DatabaseConnection appConnection = (DatabaseConnection)input;
            DatabaseStatement appStatement = appConnection.prepareStatement("UPDATE zc_applications SET is_enabled=? WHERE application_id=?");

            Integer changes;
            try {
               appStatement.bindLong(1, this.enabled ? 1L : 0L);
               appStatement.bindString(2, this.key);
               appStatement.executeUpdateDelete();
               // The change count is read on the same connection right after the update and before
               // the statement closes. If the update throws, no count is returned.
               changes = ComposableLambdaFactory.countChanges(appConnection);
            } finally {
               appStatement.close();
            }

            return changes;
      }
   }

   public ConfigUpdateAction(int mode, String key, boolean enabled) {
      this.mode = mode;
      this.enabled = enabled;
      this.key = key;
   }
}
