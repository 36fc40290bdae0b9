/*
 * Two feedback kinds, with a static list of all entries in declaration order.
 */
package unnamed;

public enum FeedbackType {
  FEEDBACK,
  BUG;
  
  static {
    ENTRIES = new EntryListImpl(values());
  }
  
  private static final ObservableList ENTRIES;
}
