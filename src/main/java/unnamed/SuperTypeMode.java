/*
 * Two modes, with an entries list built once at class load from values() in declaration order.
 */
package unnamed;

public enum SuperTypeMode {
   COMMON_SUPER_TYPE,
   INTERSECTION_TYPE;

   private static final EntryList entries;

   static {
      entries = new EntryListImpl(values());
   }
}
