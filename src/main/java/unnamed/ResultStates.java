/*
 * Five shared markers created once at class load; each is a separate StateMarker with its own name
 * and the same second argument, 2.
 */
package unnamed;

public abstract class ResultStates {
   public static final StateMarker STATE_REG;
   public static final StateMarker STATE_COMPLETED;
   public static final StateMarker STATE_CANCELLED;
   public static final StateMarker NO_RESULT;
   public static final StateMarker PARAM_CLAUSE_0;

   static {
      STATE_REG = new StateMarker("STATE_REG", 2);
      STATE_COMPLETED = new StateMarker("STATE_COMPLETED", 2);
      STATE_CANCELLED = new StateMarker("STATE_CANCELLED", 2);
      NO_RESULT = new StateMarker("NO_RESULT", 2);
      PARAM_CLAUSE_0 = new StateMarker("PARAM_CLAUSE_0", 2);
   }
}
