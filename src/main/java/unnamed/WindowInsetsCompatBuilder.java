/*
 * Builds WindowInsetsCompat on a platform WindowInsets.Builder. Each setter converts its Insets2
 * to platform insets and passes them straight to the builder. build() applies the base class's
 * pending insets, builds and wraps the platform insets, then copies the base's per-type overrides
 * and root and view state onto the wrapper's implementation.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsCompatBuilder extends WindowInsetsCompatBuilderBase {
   public final WindowInsets.Builder builder;

   public WindowInsetsCompatBuilder() {
      this.builder = InsetsBuilderFactory.newBuilder();
   }

   /**
    * Starts from the given insets when they convert to platform WindowInsets. If toWindowInsets
    * returns null, it starts from an empty builder.
    */
   public WindowInsetsCompatBuilder(WindowInsetsCompat insets) {
      super(insets);
      WindowInsets platformInsets = insets.toWindowInsets();
      WindowInsets.Builder platformBuilder;
      if (platformInsets != null) {
         platformBuilder = InsetsBuilderFactory.newBuilder(platformInsets);
      } else {
         platformBuilder = InsetsBuilderFactory.newBuilder();
      }

      this.builder = platformBuilder;
   }

   @Override
   public WindowInsetsCompat build() {
      // Runs before builder.build(), so anything it sets on the builder is included in the result.
      this.applyPendingInsets();
      WindowInsetsCompat result = WindowInsetsCompat.h(null, this.builder.build());
      Insets2[] typeInsets = this.typeInsets;
      InsetsView impl = result.a;
      impl.setOverriddenInsets(typeInsets);
      // The root window insets are cleared to null, and the root and view state are taken from the
      // base class fields.
      impl.setRootWindowInsets(null);
      impl.setRootState(this.rootState);
      impl.setViewState(this.viewState);
      return result;
   }

   /**
    * Each setter calls toPlatformInsets on its argument, so null insets throw a
    * NullPointerException.
    */
   @Override
   public void setMandatorySystemGestureInsets(Insets2 insets) {
      this.builder.setMandatorySystemGestureInsets(insets.toPlatformInsets());
   }

   @Override
   public void setStableInsets(Insets2 insets) {
      this.builder.setStableInsets(insets.toPlatformInsets());
   }

   @Override
   public void setSystemGestureInsets(Insets2 insets) {
      this.builder.setSystemGestureInsets(insets.toPlatformInsets());
   }

   @Override
   public void setSystemWindowInsets(Insets2 insets) {
      this.builder.setSystemWindowInsets(insets.toPlatformInsets());
   }

   @Override
   public void setTappableElementInsets(Insets2 insets) {
      this.builder.setTappableElementInsets(insets.toPlatformInsets());
   }
}
