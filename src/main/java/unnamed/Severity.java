/*
 * Three severity levels, with a static list of all entries in declaration order.
 */
package unnamed;

public enum Severity {
  WARNING,
  ERROR,
  HIDDEN;
  
  static {
    ENTRIES = new EntryListImpl(values());
  }
  
  private static final ObservableList ENTRIES;
}
