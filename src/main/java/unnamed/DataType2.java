/*
 * Enumerates four data type categories, each carrying a string that getDataType returns; $ENTRIES
 * wraps all values as a list.
 */
package unnamed;

public enum DataType2 {
   NUMBER("Number"),
   BOOLEAN("Boolean"),
   STRING("String"),
   OTHER("other");

   private static final ObservableList $ENTRIES = new EntryListImpl(values());
   private final String dataType;

   private DataType2(String dataType) {
      this.dataType = dataType;
   }

   public final String getDataType() {
      return this.dataType;
   }
}
