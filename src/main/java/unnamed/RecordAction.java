/*
 * Record changes: add, edit or delete; $ENTRIES wraps values().
 */
package unnamed;

public enum RecordAction {
  ADD,
  EDIT,
  DELETE;

  private static final EntryList $ENTRIES = new EntryListImpl(values());
}
