/*
 * Two interlacing modes, each with a flag set only for ADAM7.
 */
package unnamed;

public enum InterlaceMode {
   NONE(false),
   ADAM7(true);

   private final boolean progressive;

   private InterlaceMode(boolean progressive) {
      this.progressive = progressive;
   }
}
