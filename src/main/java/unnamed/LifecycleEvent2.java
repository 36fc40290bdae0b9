/*
 * Four lifecycle event constants, with an entry list built from values().
 */
package unnamed;

public enum LifecycleEvent2 {
  ON_START,
  ON_STOP,
  ON_BG_PAUSE,
  ON_BG_RESUME;

  private static final EntryList entries = new EntryListImpl(values());

  LifecycleEvent2() {
  }
}
