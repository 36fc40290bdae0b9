/*
 * Holds one DelegatingProvider, created once at class load from CacheSettings(19).
 */
package unnamed;

public abstract class Defaults7 {
   public static final DelegatingProvider PROVIDER;

   static {
      CacheSettings settings = new CacheSettings(19);
      PROVIDER = new DelegatingProvider(settings);
   }
}
