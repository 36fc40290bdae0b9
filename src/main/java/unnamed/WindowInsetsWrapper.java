/*
 * Wraps window insets in an implementation chosen by the device's SDK level. Wrappers are built
 * from platform insets, copied from another wrapper, or derived through a builder in withInsets;
 * getters read the system window insets from the implementation, and equality and hashing defer to
 * it. fromView also fills in root-view data when the view is attached.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public final class WindowInsetsWrapper {
   /**
    * Set once in the static block to a consumed insets constant for the running SDK level.
    */
   public static WindowInsetsWrapper IMPL;
   public final WindowInsetsCompat2 impl;

   public WindowInsetsWrapper(WindowInsetsWrapper other) {
      if (other == null) {
         // A null source gives the base implementation with no copied window data.
         this.impl = new WindowInsetsCompat2(this);
      } else {
         WindowInsetsCompat2 source = other.impl;
         int sdk = Build.VERSION.SDK_INT;
         // Checks run from the newest SDK level down and the first branch whose level is met and
         // whose type the source has wins, so an implementation is only copied into a class of the
         // same kind; an unmatched source falls back to the base implementation.
         if (sdk >= 35 && source instanceof CutoutAwareWindowInsets) {
            this.impl = new CutoutAwareWindowInsets(this, (CutoutAwareWindowInsets)source);
         } else if (sdk >= 34 && source instanceof WindowInsetsApi34Impl) {
            this.impl = new WindowInsetsApi34Impl(this, (WindowInsetsApi34Impl)source);
         } else if (sdk >= 31 && source instanceof WindowInsetsApi31Impl) {
            this.impl = new WindowInsetsApi31Impl(this, (WindowInsetsApi31Impl)source);
         } else if (sdk >= 30 && source instanceof WindowInsetsApi30Impl) {
            this.impl = new WindowInsetsApi30Impl(this, (WindowInsetsApi30Impl)source);
         } else if (sdk >= 29 && source instanceof WindowInsetsApi29Impl) {
            this.impl = new WindowInsetsApi29Impl(this, (WindowInsetsApi29Impl)source);
         } else if (sdk >= 28 && source instanceof WindowInsetsCompatApi28) {
            this.impl = new WindowInsetsCompatApi28(this, (WindowInsetsCompatApi28)source);
         } else if (source instanceof WindowInsetsLegacyImpl) {
            this.impl = new WindowInsetsLegacyImpl(this, (WindowInsetsLegacyImpl)source);
         } else if (source instanceof WindowInsetsPlatformImpl) {
            this.impl = new WindowInsetsPlatformImpl(this, (WindowInsetsPlatformImpl)source);
         } else {
            this.impl = new WindowInsetsCompat2(this);
         }

         // Window data is copied only after impl is assigned, since the copy is written into this
         // wrapper.
         source.copyWindowDataInto(this);
      }
   }

   public static Insets2 subtractInsets(Insets2 reduce, int left, int top, int right, int bottom) {
      // Each side is reduced and floored at zero. Example: left 10 minus 4 gives 6, and top 5
      // minus 8 gives 0 rather than -3.
      int newLeft = Math.max(0, reduce.left - left);
      int newTop = Math.max(0, reduce.top - top);
      int newRight = Math.max(0, reduce.right - right);
      int newBottom = Math.max(0, reduce.bottom - bottom);
      // When no side changes, the same Insets2 instance comes back, so an unchanged result can be
      // detected by identity.
      return newLeft == reduce.left && newTop == reduce.top && newRight == reduce.right && newBottom == reduce.bottom ? reduce : Insets2.of(newLeft, newTop, newRight, newBottom);
   }

   public static WindowInsetsWrapper fromView(View view, WindowInsets windowInsets) {
      // A null platform insets object throws here.
      WindowInsetsWrapper insets = new WindowInsetsWrapper((WindowInsets)Objects.requireNonNull(windowInsets));
      // Root data is added only for a non-null view attached to a window; otherwise the wrapper
      // carries the platform insets alone.
      if (view != null && view.isAttachedToWindow()) {
         WindowInsetsWrapper rootInsets = WindowInsetsHelper.getRootWindowInsetsCompat(view);
         WindowInsetsCompat2 impl = insets.impl;
         impl.setRootWindowInsets(rootInsets);
         View rootView = view.getRootView();
         impl.copyRootViewBounds(rootView);
         impl.setRootView(rootView);
         impl.updateRootData();
         impl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
      }

      return insets;
   }

   public final int getBottom() {
      return this.impl.getSystemWindowInsets().bottom;
   }

   public final int getLeft() {
      return this.impl.getSystemWindowInsets().left;
   }

   public final int getRight() {
      return this.impl.getSystemWindowInsets().right;
   }

   public final int getTop() {
      return this.impl.getSystemWindowInsets().top;
   }

   @Override
   public final int hashCode() {
      // A null implementation hashes to 0, consistent with equals, which treats two null
      // implementations as equal.
      return this.impl == null ? 0 : this.impl.hashCode();
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) return true;
      if (!(obj instanceof WindowInsetsWrapper)) {
         return false;
      } else {
         WindowInsetsWrapper other = (WindowInsetsWrapper)obj;
         return Objects.equals(this.impl, other.impl);
      }
   }

   public final WindowInsetsWrapper withInsets(int left, int top, int right, int bottom) {
      WindowInsetsCompatBuilderBase builder;
      // The builder follows the same SDK ladder, one step per level from 36 down to below 29; it
      // starts from this wrapper and only the system window insets are set before build.
      if (Build.VERSION.SDK_INT >= 36) {
         builder = new InsetsBuilderApi36(this);
      } else {
         if (Build.VERSION.SDK_INT >= 35) {
            builder = new ControllerSetupBase(this);
         } else {
            if (Build.VERSION.SDK_INT >= 34) {
               builder = new InsetsBuilderApi34(this);
            } else {
               if (Build.VERSION.SDK_INT >= 31) {
                  builder = new FeatureBase(this);
               } else {
                  if (Build.VERSION.SDK_INT >= 30) {
                     builder = new WindowInsetsApplier(this);
                  } else {
                     if (Build.VERSION.SDK_INT >= 29) {
                        builder = new WindowInsetsCompatBuilder(this);
                     } else {
                        builder = new InsetsBuilderLegacy(this);
                     }
                  }
               }
            }
         }
      }

      builder.setSystemWindowInsets(Insets2.of(left, top, right, bottom));
      return builder.build();
   }

   public final WindowInsets toPlatformInsets() {
      WindowInsetsCompat2 current = this.impl;
      // Only the platform-backed implementation exposes platform insets; every other
      // implementation yields null.
      return current instanceof WindowInsetsPlatformImpl ? ((WindowInsetsPlatformImpl)current).platformInsets : null;
   }

   public WindowInsetsWrapper(WindowInsets insets) {
      // Levels 35 and up use the cutout-aware implementation, and anything below 28 the legacy
      // one.
      int sdk = Build.VERSION.SDK_INT;
      if (sdk >= 35) {
         this.impl = new CutoutAwareWindowInsets(this, insets);
      } else if (sdk >= 34) {
         this.impl = new WindowInsetsApi34Impl(this, insets);
      } else if (sdk >= 31) {
         this.impl = new WindowInsetsApi31Impl(this, insets);
      } else if (sdk >= 30) {
         this.impl = new WindowInsetsApi30Impl(this, insets);
      } else if (sdk >= 29) {
         this.impl = new WindowInsetsApi29Impl(this, insets);
      } else if (sdk >= 28) {
         this.impl = new WindowInsetsCompatApi28(this, insets);
      } else {
         this.impl = new WindowInsetsLegacyImpl(this, insets);
      }
   }

   static {
      if (Build.VERSION.SDK_INT >= 34) {
         IMPL = WindowInsetsApi34Impl.CONSUMED;
      } else if (Build.VERSION.SDK_INT >= 30) {
         IMPL = WindowInsetsApi30Impl.CONSUMED;
      } else {
         IMPL = WindowInsetsCompat2.IMPL;
      }
   }
}
