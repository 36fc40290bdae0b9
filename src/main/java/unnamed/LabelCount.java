/*
 * Immutable pairing of a label, rejected if null, with a count.
 */
package unnamed;

public final class LabelCount {
   public final String label;
   public final int count;

   public LabelCount(String label, int count) {
      label.getClass();
      this.label = label;
      this.count = count;
   }
}
