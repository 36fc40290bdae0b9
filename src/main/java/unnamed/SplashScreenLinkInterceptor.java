/*
 * Handles link opening while the splash screen is shown by starting a new activity and then
 * finishing the splash screen. Component links open the application dashboard for that component,
 * and plain intents are started as given. getCurrentComponent, getCurrentApp and getSourceUrl
 * return null, so no component, app or source URL is reported as current.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.openurl.AbstractOpenURLInterceptor;
import com.zoho.creator.ui.base.session.model.ObjectSessionInfo;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;

public final class SplashScreenLinkInterceptor extends AbstractOpenURLInterceptor {
   public final SplashScreen splashScreen;

   public SplashScreenLinkInterceptor(SplashScreen splashScreen) {
      super(splashScreen, null);
      this.splashScreen = splashScreen;
   }

   @Override
   public final AccountInfo2 getCurrentComponent() {
      return null;
   }

   @Override
   public final AppDetails getCurrentApp() {
      return null;
   }

   @Override
   public final boolean openComponent(OpenUrlRequest request, OpenTarget openTarget, Bundle bundle) {
      FontConfig.resetDefaults();
      Bundle linkBundle = new Bundle();
      linkBundle.putBoolean("FROM_LINK_URL", true);
      SplashScreen activity = this.splashScreen;
      Intent intent = new Intent(activity, ApplicationDashboardActivityKt.class);
      AccountInfo2 component = request.component;
      // For a ViewComponent, the dashboard receives the component session id and its parent app
      // session id. Any other component passes its app's session id, plus the component itself
      // under TO_LOAD_COMPONENT.
      if (component instanceof ViewComponent) {
         ObjectSessionInfo sessionInfo = ZCAppSessionManagement.instance.getComponentSession((ViewComponent)component);
         ObjectSessionInfo appSession = sessionInfo.parentSession;
         intent.putExtra("ZC_APP_SESSION_ID", appSession.id);
         intent.putExtra("LOAD_COMPONENT_SESSION_ID", sessionInfo.id);
      } else {
         intent.putExtra("ZC_APP_SESSION_ID", ZCAppSessionManagement.instance.getAppSession(component.app).id);
         intent.putExtra("TO_LOAD_COMPONENT", component);
      }

      intent.putExtra("IS_OPEN_DASHBOARD_ON_BACK_PRESS", true);
      intent.putExtra("com.zoho.creator.a.DEEPLINKING_BUNDLE", linkBundle);
      intent.putExtra("LOAD_SECTIONLIST_FROM_CACHE", true);
      intent.putExtra("SHOULD_NAVIGATE_TO_FIRST_COMPONENT_BEFORE_EXIT", true);
      // The link bundle is nested under the deep-linking key and also merged into the top-level
      // extras, so FROM_LINK_URL can be read either way.
      intent.putExtras(linkBundle);
      activity.startActivity(intent);
      // Finishing after starting the new activity removes the splash screen from the back stack,
      // and returning true reports the request as handled.
      activity.finish();
      return true;
   }

   @Override
   public final boolean openIntent(Intent intent, OpenTarget openTarget, int i) {
      SplashScreen activity = this.splashScreen;
      activity.startActivity(intent);
      activity.finish();
      return true;
   }

   @Override
   public final String getSourceUrl() {
      return null;
   }
}
