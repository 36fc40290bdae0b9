/*
 * Player lifecycle states, declared in order from IDLE to RELEASED, with a cached entry list.
 */
package unnamed;

public enum PlayerState {

   IDLE,
   CONFIGURED,
   STARTED,
   STOPPED,
   RELEASED;

   private static final EntryList ENTRIES = new EnumEntriesList(values());
}
