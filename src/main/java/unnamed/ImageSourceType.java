/*
 * Lists two image sources, gallery and URL, with their entries kept in $ENTRIES.
 */
package unnamed;

public enum ImageSourceType {
   GALLERY,
   URL;

   private static final EntryList $ENTRIES = new ArrayEntryList(values());
}
