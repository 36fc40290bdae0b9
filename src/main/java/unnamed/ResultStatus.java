/*
 * Lists four result states, with ENTRIES built from values() in declaration order.
 */
package unnamed;

public enum ResultStatus {
  SUCCESS,
  EXPIRED,
  FAILURE,
  UNKNOWN;

  private static final ObservableList ENTRIES = new EntryListImpl(values());

  ResultStatus() {}
}
