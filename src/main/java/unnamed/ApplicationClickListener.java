/*
 * Click handler for an app info screen whose behaviour is fixed by which constructor built it. The
 * (AppDetails, activity) order sets mode 0, and the (activity, AppDetails) order sets mode 1. Mode
 * 0 opens the splash screen for the app's session when its isOffline flag is set, and otherwise
 * shows the app-disabled toast. Any other mode opens the add-and-edit-users screen for the app.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zoho.creator.app.AddAndEditUsersActivity;
import com.zoho.creator.app.R;
import com.zoho.creator.app.ZCAppInfoActivity;
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;

public final class ApplicationClickListener implements View.OnClickListener {
   public final int mode;
   public final ZCAppInfoActivity activity;
   public final AppDetails zcApp;

   public ApplicationClickListener(AppDetails zcApp, ZCAppInfoActivity activity) {
      this.mode = 0;
      this.zcApp = zcApp;
      this.activity = activity;
   }

   public ApplicationClickListener(ZCAppInfoActivity activity, AppDetails zcApp) {
      this.mode = 1;
      this.activity = activity;
      this.zcApp = zcApp;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0: {
            int defaultValue = ZCAppInfoActivity.DEFAULT_VALUE;
            if (this.zcApp.isOffline) {
               Intent intent = new Intent(this.activity, ApplicationSplashScreen.class);
               // The splash screen gets only the session id, read from the session that
               // ZCAppSessionManagement returns for this app.
               intent.putExtra("ZC_APP_SESSION_ID", ZCAppSessionManagement.Companion.getSession(this.zcApp).sessionId);
               this.activity.startActivity(intent);
            } else {
               String message = this.activity.getResources().getString(R.string.app_info_screen_app_disabled_message);
               // Duration 0 is Toast.LENGTH_SHORT.
               new ZCToast(Toast.makeText(this.activity, message, 0)).show();
            }
            return;
         }
         default: {
            int defaultValue = ZCAppInfoActivity.DEFAULT_VALUE;
            Intent intent = new Intent(this.activity, AddAndEditUsersActivity.class);
            // The users screen is started with Open_type 1 and the app object itself as extras.
            intent.putExtra("Open_type", 1);
            intent.putExtra("zcApp", this.zcApp);
            this.activity.startActivity(intent);
            return;
         }
      }
   }
}
