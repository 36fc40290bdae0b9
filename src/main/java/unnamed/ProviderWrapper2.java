/*
 * Holds a MutableStateFlow that StateFactory2 creates from the given ContextSource.
 */
package unnamed;

public final class ProviderWrapper2 implements ElementMarker {
   public final MutableStateFlow provider;

   public ProviderWrapper2(ContextSource source) {
      super();
      this.provider = StateFactory2.create(source);
   }
}
