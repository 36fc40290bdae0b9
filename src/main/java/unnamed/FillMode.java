/*
 * Enumerates five fill and stroke modes with no extra state.
 */
package unnamed;

public enum FillMode {
   FILL,
   TRANSPARENT_FILL,
   FILL_STROKE,
   STROKE,
   NONE;

   private FillMode() {
   }
}
