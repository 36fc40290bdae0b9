/*
 * Two panel sides, back and front, plus a list built from the enum's values.
 */
package unnamed;

public enum PanelSide {
   BACK,
   FRONT;

   private static final ObservableList $ENTRIES = new EntryListImpl(values());
}
