/*
 * Lists three deployment environments, each carrying a lowercase string that getValue returns.
 * Static setup also builds an entry list from values() and a Companion holder.
 */
package unnamed;

public enum Environment2 {
   DEVELOPMENT("development"),
   STAGE("stage"),
   PRODUCTION("production");

   private static final ObservableList $ENTRIES;

   static {
      ObservableList entries = new EntryListImpl(values());
      $ENTRIES = entries;
   }

   public static final EnvironmentUrls Companion = new EnvironmentUrls();
   private final String value;

   private Environment2(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }
}
