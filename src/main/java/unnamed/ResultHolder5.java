/*
 * Holds a single AbstractKeyTypeManager result in a final field.
 */
package unnamed;

public final class ResultHolder5 {
   public final AbstractKeyTypeManager result;

   public ResultHolder5(AbstractKeyTypeManager result) {
      this.result = result;
   }
}
