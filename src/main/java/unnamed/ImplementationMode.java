/*
 * Enum of two modes, each with a fixed integer id.
 */
package unnamed;

public enum ImplementationMode {
   PERFORMANCE(0),
   COMPATIBLE(1);

   private final int mId;

   private ImplementationMode(final int mId) {
      this.mId = mId;
   }

   public static ImplementationMode fromId(int id) {
      for (ImplementationMode mode : values()) {
         if (mode.mId == id) {
            return mode;
         }
      }

      // An unknown id, say 7, is reported and yields null, so callers must handle null.
      Logger8.reportError(StringFormatter.concatWithInt(id, "Unknown implementation mode id "));
      return null;
   }

   public final int getId() {
      return this.mId;
   }
}
