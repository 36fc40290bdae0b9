/*
 * Re-applies a stored tint list and tint mode to a checkable view's check-mark drawable. Callers
 * set the values and their has-flags first, then call applyTint. When neither flag is set, or the
 * view has no check mark, nothing changes.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class CheckMarkTintHelper {
   public boolean hasTintList = false;
   public boolean hasTintMode = false;
   public boolean isApplied;
   public ColorStateList tintList = null;
   public PorterDuff.Mode tintMode = null;
   public final CheckableView view;

   public CheckMarkTintHelper(CheckableView view) {
      this.view = view;
   }

   /**
    * Mutates the drawable before tinting so the tint stays off other drawables sharing its
    * constant state. It then syncs the drawable's state and sets it back on the view.
    */
   public final void applyTint() {
      CheckableView view = this.view;
      Drawable checkMark = view.getCheckMarkDrawable();
      if(checkMark != null) {
         if(this.hasTintList || this.hasTintMode) {
            Drawable drawable = checkMark.mutate();
            if(this.hasTintList) {
               drawable.setTintList(this.tintList);
            }

            if(this.hasTintMode) {
               drawable.setTintMode(this.tintMode);
            }

            // Copies the view's current state so a stateful tint list shows the matching color at
            // once.
            if(drawable.isStateful()) {
               drawable.setState(view.getDrawableState());
            }

            view.setCheckMarkDrawable(drawable);
         }
      }
   }
}
