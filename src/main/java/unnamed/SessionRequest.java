/*
 * Eight session request kinds, ending with UNKNOWN; ENTRIES wraps the values() array.
 */
package unnamed;

public enum SessionRequest {
   ANNOUNCEMENT(),
   APPROVAL(),
   RECORD(),
   RECORD_MOBILE_ONLY(),
   BLUE_PRINT_TRANSITION(),
   RECORD_MENTIONS(),
   EXPORT_ASYNC(),
   UNKNOWN();

   private static final EntryList ENTRIES = new kr5(values());

   SessionRequest() {
   }

}
