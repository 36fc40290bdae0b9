/*
 * Holds one shared DelegatingProvider around DefaultProvider.DEFAULT, created once at class
 * initialization.
 */
package unnamed;

public abstract class DefaultsHolder3 {
   public static final DelegatingProvider defaults;

   static {
      DefaultProvider defaultProvider = DefaultProvider.DEFAULT;
      defaults = new DelegatingProvider(defaultProvider);
   }
}
