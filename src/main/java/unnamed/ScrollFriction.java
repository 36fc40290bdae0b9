/*
 * Holds the platform scroll friction, read once when the class loads. Supplies a CachedValue built
 * from the current density; it is rebuilt only when impl.c(density) returns true or impl.M() gives
 * the EMPTY marker, and otherwise impl.M()'s object is returned.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ScrollFriction {
   public static final float scrollFriction = ViewConfiguration.getScrollFriction();

   public static final CachedValue rememberCachedValue(Composer composer) {
      NullableValueFactory densityLocal = DensityLocal.density;
      ComposerImpl impl = (ComposerImpl) composer;
      DensityConverter density = (DensityConverter) impl.j(densityLocal);
      boolean changed = impl.c(density.getDensity());
      Object cached = impl.M();
      if (changed || cached == ComposerEmpty.EMPTY) {
         DelegatingAdapter adapter = new DelegatingAdapter(density);
         cached = new CachedValue(adapter);
         impl.i0(cached);
      }

      return (CachedValue) cached;
   }
}
