/*
 * Three stages of fetch progress: not fetched, in progress and fetched.
 */
package unnamed;

public enum FetchState {
   NOT_FETCHED,
   IN_PROGRESS,
   DATA_FETCHED;

   /**
    * Wraps the result of values() in an EntryListImpl.
    */
   private static final ObservableList ENTRIES = new EntryListImpl(values());
}
