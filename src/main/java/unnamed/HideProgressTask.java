/*
 * Runnable that asks the activity reached through its owner's delegate to refresh its accounts and
 * then hides the row's progress view. The owner's delegate must be a ProgressRowHolder, or run
 * throws ClassCastException. kind only picks the switch branch, and both branches do the same
 * work.
 */
package unnamed;

import com.zoho.accounts.zohoaccounts.ManageActivity;

public final class HideProgressTask implements Runnable {
   public final int kind;
   public final DelegateHolder owner;

   public HideProgressTask(DelegateHolder owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      DelegateHolder owner = this.owner;
      switch (kind) {
         case 0:
            {
               ProgressRowHolder holder = (ProgressRowHolder)owner.delegate;
               ManageActivity activity = holder.parent.activity;
               int defaultRequest = ManageActivity.DEFAULT_REQUEST;
               activity.refreshAccounts();
               // The value 8 is View.GONE, so the progress view is hidden and no longer takes
               // layout space; the refresh is requested before it is hidden.
               holder.progressView.setVisibility(8);
               return;
            }
         default:
            {
               ProgressRowHolder holder = (ProgressRowHolder)owner.delegate;
               ManageActivity activity = holder.parent.activity;
               int defaultRequest = ManageActivity.DEFAULT_REQUEST;
               activity.refreshAccounts();
               holder.progressView.setVisibility(8);
               return;
            }
      }
   }
}
