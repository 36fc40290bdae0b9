/*
 * Click handler for FavouriteBottomSheetFragment whose behaviour is fixed by the action code given
 * when it is built: code 0 opens the fragment's search, and any other code dismisses the fragment.
 */
package unnamed;

import android.view.View;

public final class DialogClickListener4 implements View.OnClickListener {
   public final int action;
   public final FavouriteBottomSheetFragment fragment;

   public DialogClickListener4(FavouriteBottomSheetFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int currentAction = action;
      FavouriteBottomSheetFragment target = fragment;
      switch(currentAction) {
      case 0:
         target.openSearch();
         return;
      default:
         target.dismiss();
      }
   }
}
