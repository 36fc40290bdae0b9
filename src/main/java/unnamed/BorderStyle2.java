/*
 * Four border line styles: solid, dashed, dotted and double.
 */
package unnamed;

public enum BorderStyle2 {
   SOLID,
   DASHED,
   DOTTED,
   DOUBLE;

   private BorderStyle2() {
   }
}
