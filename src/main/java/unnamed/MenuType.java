/*
 * Three menu kinds: none, all apps, or profile.
 */
package unnamed;

public enum MenuType {
   NONE(),
   ALL_APPS(),
   PROFILE;

   private static final EntryList ENTRIES = new kr5(values());

   MenuType() {
   }

}
