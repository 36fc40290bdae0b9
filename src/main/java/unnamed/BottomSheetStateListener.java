/*
 * Waits for a bottom sheet to finish hiding, then runs the menu action at the given position. EDIT
 * opens the tag annotation input for the sheet's annotation, and DELETE removes the annotation
 * through the renderer's source handler.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.ar.AnnotationMenuAdapter;
import com.zoho.creator.ui.ar.ARViewerFragment;
import com.zoho.creator.ui.base.CustomBottomSheetBehavior;

public final class BottomSheetStateListener extends SheetStateCallback {
   public final AnnotationSession controller;
   public final ArAnnotation sheetHolder;
   public final AnnotationMenuAdapter screen;
   public final int position;
   public final CustomBottomSheetBehavior behavior;

   public BottomSheetStateListener(CustomBottomSheetBehavior behavior, AnnotationSession controller, ArAnnotation sheetHolder, AnnotationMenuAdapter screen, int position) {
      this.behavior = behavior;
      this.controller = controller;
      this.sheetHolder = sheetHolder;
      this.screen = screen;
      this.position = position;
   }

   @Override
   public final void onSlide(View view, float slideOffset) {
   }

   @Override
   public final void onStateChanged(View view, int newState) {
      // 5: the sheet has been hidden, so the chosen action is run now.
      if (newState == 5) {
         // The listener removes itself before acting, so a later hide does not repeat the action.
         this.behavior.removeBottomSheetCallback(this);
         // The item at position is cast to RecordAction. Only EDIT and DELETE lead to any work.
         RecordAction action = (RecordAction) this.screen.items.get(this.position);
         AnnotationSession controller = this.controller;
         ArRenderer renderer = controller.renderer;
         ARViewerFragment fragment = controller.fragment;
         ArAnnotation sheetHolder = this.sheetHolder;
         // These removal options are used only by the delete branch.
         SourceRemoveOptions removeOptions = new SourceRemoveOptions(true, 1);
         RecordAction edit = RecordAction.EDIT;
         if (action == edit) {
            fragment.showTagAnnotationInput(edit, sheetHolder, new AnnotationSession(0, renderer, fragment));
            return;
         }

         // The renderer's source and its handler are cast to SourceData and AnnotationStore before
         // removal.
         if (action == RecordAction.DELETE) {
            ((AnnotationStore) ((SourceData) renderer.source).handler).removeAnnotation(renderer, removeOptions);
         }
      }
   }
}
