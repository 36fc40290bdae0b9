/*
 * Two layout styles, list and carousel, with a static list of all entries.
 */
package unnamed;

public enum LayoutStyle {
  LIST,
  CAROUSEL;
  
  static {
    ENTRIES = new EntryListImpl(values());
  }
  
  private static final ObservableList ENTRIES;
}
