/*
 * Handles a dialog button press by which: for 0 it animates the owner out if it is a PaymentPanel;
 * for any other value it dismisses the dialog and may launch CreatorOfflineManager from the owning
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.zoho.creator.app.AuthManager;
import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.form.PaymentPanel;

public final class DialogClickListener11 implements DialogInterface.OnClickListener {
   public final int which;
   public final Object owner;

   public DialogClickListener11(Object target, int which) {
      this.which = which;
      this.owner = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int whichButton) {
      int which = this.which;
      Object owner = this.owner;
      switch (which) {
         case 0:
            ZCTaskInvoker invoker = (ZCTaskInvoker) owner;
            if (invoker instanceof PaymentPanel) {
               PaymentPanel panel = (PaymentPanel) invoker;
               panel.animateOut();
            }
            break;
         default:
            Activity currentActivity = (Activity) owner;
            dialog.dismiss();
            AuthManager authManager = CreatorApiClient.apiClient3;
            // The launch goes ahead when an auth client exists and reports network; failing that,
            // it still goes ahead if a stored auth token exists or the provider reports available,
            // and otherwise the dialog just closes.
            if (authManager == null || !authManager.isNetworkAvailable()) {
               MobileUserStorage delegate = LoginSession.creatorApp;
               if ((delegate == null || delegate.getAuthToken() == null)
                  && !FormUtils.getProvider().isAvailable(currentActivity.getApplicationContext())) {
                  break;
               }
            }

            CreatorOfflineManager.launch(currentActivity, false, true, null, null);
      }

   }
}
