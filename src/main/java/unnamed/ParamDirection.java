/*
 * Direction enum whose toString gives each constant's presentation text instead of its name;
 * entries wraps values() in an EntryListImpl.
 */
package unnamed;

public enum ParamDirection {
   IN("in"),
   OUT("out"),
   INV("");

   private final String presentation;
   private static final ObservableList entries = new EntryListImpl(values());

   ParamDirection(final String presentation) {
      this.presentation = presentation;
   }

   public final String toString() {
      return this.presentation;
   }
}
