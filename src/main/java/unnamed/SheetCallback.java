/*
 * Bottom-sheet slide callback with two modes picked by the constructor. Type 0 turns the slide
 * offset into a translation for the comments fragment's bottomInset. Type 1 forwards the slide to
 * a DirectionsBottomSheetFragment and scales the dialog window's dim. onStateChanged reads type
 * but acts on neither mode.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.creator.ui.base.viewutil.BasicActionBottomSheetFragment;
import com.zoho.creator.ui.base.windowinsets.WindowInsetsConsumer;
import com.zoho.creator.ui.report.map.DirectionsBottomSheetFragment;

public final class SheetCallback extends yq1 {
   /**
    * onSlide casts fragment by this value, so 0 must come with a CommentsSheetFragment and any
    * other value with a DirectionsBottomSheetFragment.
    */
   public final int type;
   public final BottomSheetBehavior behavior;
   public final BasicActionBottomSheetFragment fragment;

   public SheetCallback(BottomSheetBehavior behavior, CommentsSheetFragment fragment) {
      this.type = 0;
      this.behavior = behavior;
      this.fragment = fragment;
   }

   public SheetCallback(DirectionsBottomSheetFragment fragment, BottomSheetBehavior behavior) {
      this.type = 1;
      this.fragment = fragment;
      this.behavior = behavior;
   }

   private final void handleDrag(View view, int state) {
   }

   private final void handleSettle(View view, int state) {
   }

   @Override
   public final void onSlide(View view, float offset) {
      int type = this.type;
      BottomSheetBehavior behavior = this.behavior;
      BasicActionBottomSheetFragment fragment = this.fragment;
      switch(type) {
      case 0:
         int measuredHeight = view.getMeasuredHeight();
         int peekHeight;
         // The peek value is -1 when behavior.R_2 is set, or behavior.Q otherwise; measured height
         // minus it gives the hidden height.
         if(behavior.R_2) {
            peekHeight = -1;
         } else {
            peekHeight = behavior.Q;
         }

         int hiddenHeight = measuredHeight - peekHeight;
         float translation;
         // Offsets below 0 are clamped so the translation never exceeds the hidden height. For
         // example, with height 800 and peek 300 the hidden height is 500: offset 0.5 gives -250,
         // offset 1 gives 0, and offset -0.3 gives -500. A negative hidden height yields 0.
         if(hiddenHeight >= 0) {
            if(offset < 0.0F) {
               offset = 0.0F;
            }

            translation = (1.0F - offset) * (float)(-hiddenHeight);
         } else {
            translation = 0.0F;
         }

         WindowInsetsConsumer consumer = ((CommentsSheetFragment)fragment).insetsConsumer;
         RecordCommentsFragment comments;
         // Only a RecordCommentsFragment consumer receives the value; any other or null consumer
         // leaves the call with no effect.
         if(consumer instanceof RecordCommentsFragment) {
            comments = (RecordCommentsFragment)consumer;
         } else {
            comments = null;
         }

         if(comments != null) {
            comments.bottomInset.n(translation);
            return;
         }
         break;
      default:
         DirectionsBottomSheetFragment directions = (DirectionsBottomSheetFragment)fragment;
         // The fragment updates its own layout first; dimming follows only if the dialog and its
         // window exist.
         directions.updateLayoutTranslation(view, behavior, offset);
         if(offset > 0.0F) {
            Dialog dialog = directions.getDialog();
            if(dialog != null) {
               Window window = dialog.getWindow();
               if(window != null) {
                  float dimFactor = directions.dimFactor;
                  // The dim scales with the interpolated offset, so dimFactor 0.6 and
                  // interpolation 0.5 give 0.3; an offset at or below 0 clears the dim to 0.
                  float progress = directions.interpolator.getInterpolation(offset);
                  window.setDimAmount(dimFactor * progress);
                  return;
               }
            }
         } else {
            Dialog dialog = directions.getDialog();
            if(dialog != null) {
               Window window = dialog.getWindow();
               if(window != null) {
                  window.setDimAmount(0.0F);
                  return;
               }
            }
         }
      }

   }

   @Override
   public final void onStateChanged(View view, int state) {
      int type = this.type;
   }
}
