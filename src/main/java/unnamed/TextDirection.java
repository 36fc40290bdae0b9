/*
 * Two layout directions, with their constants held in an entry list.
 */
package unnamed;

enum Directionality {
   Ltr,
   Rtl;

   private static final EntryList $ENTRIES = new EntryListImpl(values());

   Directionality() {}
}
