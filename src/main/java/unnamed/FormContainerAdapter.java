/*
 * Adapts a ZCBaseActivity and a FormFragment to ZCFragmentContainer. Title and toolbar requests
 * are ignored, and activity results go to the shared same-window popup handler. A CroutonHandler
 * is created on first request and kept for later calls.
 */
package unnamed;

import android.content.Intent;

import com.zoho.creator.ui.base.CroutonHandler;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer;
import com.zoho.creator.ui.form.FormFragment;

public final class FormContainerAdapter implements ZCFragmentContainer {
   public final ZCBaseActivity activity;
   public final FormFragment formFragment;
   public CroutonHandler croutonHandler;

   public FormContainerAdapter(ZCBaseActivity activity, FormFragment formFragment) {
      super();
      this.activity = activity;
      this.formFragment = formFragment;
   }

   @Override
   public void setTitle(String title) {
   }

   @Override
   public void setToolbarVisible(boolean visible) {
   }

   @Override
   public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
      ZCBaseUtilKt instance = ZCBaseUtilKt.INSTANCE;
      // Only requestCode and data are passed on, with false as the last flag, and the returned
      // boolean says whether the result was handled.
      return ZCBaseUtilKt.handleSameWindowPopupResult(this.activity, requestCode, data, false);
   }

   @Override
   public CroutonHandler getCroutonHandler(ZCBaseActivity activity) {
      CroutonHandler handler = this.croutonHandler;
      if (handler == null) {
         // Built with the activity from the first call and the fragment's crouton container. Later
         // calls return this cached handler even if they pass a different activity.
         handler = new CroutonHandler(activity, this.formFragment.getCroutonContainer());
         this.croutonHandler = handler;
      }

      return handler;
   }
}
