/*
 * Click listener whose action picks one of two reactions, each taken only when the fragment's host
 * implements ExportColumnsCallback. Action 0 asks the host to start the export. Any other action
 * dismisses the sheet through the host's columns listener, if the host has one.
 */
package unnamed;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
   public final int action;
   public final BottomSheetExport fragment;

   public FragmentClickListener(BottomSheetExport fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      ExportColumnsCallback callback = null;
      BottomSheetExport fragment = this.fragment;
      switch (action) {
         case 0: {
            androidx.fragment.app.o host = fragment.host;
            if (host instanceof ExportColumnsCallback) {
               callback = (ExportColumnsCallback)host;
            }

            if (callback != null) {
               callback.onExportRequested();
            }
            return;
         }
         default: {
            androidx.fragment.app.o host = fragment.host;
            if (host instanceof ExportColumnsCallback) {
               callback = (ExportColumnsCallback)host;
            }

            if (callback != null) {
               // A null listener skips the dismiss. A non-null one must be a BottomSheetViewHolder
               // for the cast to succeed.
               ColumnsListener listener = callback.getColumnsListener();
               if (listener != null) {
                  ((BottomSheetViewHolder)listener).dismissSheet();
               }
            }
            return;
         }
      }
   }
}
