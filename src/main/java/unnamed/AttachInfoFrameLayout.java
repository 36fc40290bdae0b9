/*
 * Redirects view location and window-id queries to an optional helper and falls back to the normal
 * FrameLayout behaviour when no helper is set. Setting the helper also hands it down to each
 * direct child that accepts one. A nested tree of these layouts can therefore resolve positions
 * through one shared helper.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowId;
import android.widget.FrameLayout;

public final class AttachInfoFrameLayout extends FrameLayout implements ViewParentHost, AttachInfoSetter {
   public ViewParentHost attachInfoHelper;

   public ViewParentHost getAttachInfoHelper() {
      return this.attachInfoHelper;
   }

   @Override
   public final void getLocationInSurface(int[] location) {
      // A null array fails here with a NullPointerException, before either the helper or the
      // framework is asked.
      location.getClass();
      ViewParentHost helper = this.getAttachInfoHelper();
      if (helper != null) {
         helper.getLocationInSurface(location);
      } else {
         super.getLocationInSurface(location);
      }
   }

   @Override
   public final void getLocationInWindow(int[] location) {
      location.getClass();
      ViewParentHost helper = this.getAttachInfoHelper();
      if (helper != null) {
         helper.getLocationInWindow(location);
      } else {
         super.getLocationInWindow(location);
      }
   }

   @Override
   public final void getLocationOnScreen(int[] location) {
      location.getClass();
      ViewParentHost helper = this.getAttachInfoHelper();
      if (helper != null) {
         helper.getLocationOnScreen(location);
      } else {
         super.getLocationOnScreen(location);
      }
   }

   @Override
   public WindowId getWindowId() {
      ViewParentHost helper = this.getAttachInfoHelper();
      if (helper != null) {
         // A helper that yields no window id does not end the lookup; the framework's own id is
         // used instead.
         WindowId windowId = helper.getWindowId();
         if (windowId != null) {
            return windowId;
         }
      }

      return super.getWindowId();
   }

   @Override
   public void setAttachInfoHelper(ViewParentHost helper) {
      this.attachInfoHelper = helper;
      // Only children attached at the moment of this call are updated; views added afterwards are
      // not touched by this method.
      int childCount = this.getChildCount();

      for (int i = 0; i < childCount; ++i) {
         View child = this.getChildAt(i);
         // Each child receives the value just stored, so passing null clears the helper down the
         // whole nested tree.
         if (child instanceof AttachInfoSetter) {
            ((AttachInfoSetter) child).setAttachInfoHelper(this.getAttachInfoHelper());
         }
      }
   }

   public AttachInfoFrameLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
