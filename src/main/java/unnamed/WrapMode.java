/*
 * Enumerates three wrap modes, also listed in declaration order by $ENTRIES.
 */
package unnamed;

public enum WrapMode {
   Declared,
   FullLine,
   FullLineUnlessAuto;

   private static final ObservableList $ENTRIES = new EntryListImpl(values());
}
