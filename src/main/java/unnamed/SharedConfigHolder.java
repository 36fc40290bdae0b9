/*
 * Holds one NullableValueFactory, built at class load from DefaultBounds.FACTORY_25.
 */
package unnamed;

public abstract class SharedConfigHolder {
   public static final NullableValueFactory defaultConfig;

   static {
      DefaultBounds bounds = DefaultBounds.FACTORY_25;
      defaultConfig = new NullableValueFactory(bounds);
   }
}
