/*
 * Subclass that only forwards its int value to CustomerPortalHelper.
 */
package unnamed;

public final class IndexedPanel extends CustomerPortalHelper {
   public IndexedPanel(int value) {
      super(value);
   }
}
