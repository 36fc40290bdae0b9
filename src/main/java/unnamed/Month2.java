/*
 * The twelve calendar months in order, plus one shared EntryList of them built from values() once
 * when the enum loads.
 */
package unnamed;

public enum Month2 {
   JANUARY,
   FEBRUARY,
   MARCH,
   APRIL,
   MAY,
   JUNE,
   JULY,
   AUGUST,
   SEPTEMBER,
   OCTOBER,
   NOVEMBER,
   DECEMBER;

   private static final EntryList $ENTRIES = new EntryArrayList(values());

   public static EntryList getEntries() {
      return $ENTRIES;
   }
}
