/*
 * Handles taps on a gallery app entry from a list adapter, with the behaviour chosen by kind. Kind
 * 0 installs the app at once when it has a non-empty appLinkName. Otherwise it looks up the app
 * selection and either starts a background load through the view model or, when the offline limit
 * is reached, shows an upgrade alert. Any other kind opens the summary screen for a result. Both
 * paths go through the list activity reached from the adapter's activity holder and need that
 * activity's viewModel to be set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zoho.creator.app.GalleryAppSummaryActivity;
import com.zoho.creator.app.GalleryAppsActivityHolder;
import com.zoho.creator.app.GalleryAppsAdapter;
import com.zoho.creator.app.GalleryAppsListActivity;
import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.common.LiveDataExtensionKt;

public final class GalleryAppClickListener implements View.OnClickListener {
   public final int kind;

   public GalleryAppClickListener(GalleryAppsAdapter adapter,
                                  GalleryApp galleryApp, int i) {
      this.kind = i;
      this.adapter = adapter;
      this.galleryApp = galleryApp;
   }

   @Override
   public final void onClick(View view) {
      int i = this.kind;
      GalleryAppsAdapter galleryAppsAdapter = this.adapter;
      switch (i) {
         case 0:
            GalleryAppsActivityHolder galleryAppsActivityHolder = galleryAppsAdapter.activityHolder;
            GalleryApp galleryApp = this.galleryApp;
            String str = galleryApp.appLinkName;
            // i2 becomes 1 only for a non-null, non-empty link name; 1 leads to
            // GalleryInstallHelper.install, and 0 leads to the selection check below.
            int i2 = 0;
            if (str != null && str.length() != 0) {
               i2 = 1;
            }
            GalleryAppsListActivity galleryAppsListActivity = galleryAppsActivityHolder.activity;
            if (i2 == 0) {
               AppGalleryViewModel appGalleryViewModel = galleryAppsListActivity.viewModel;
               if (appGalleryViewModel == null) {
                  MediaUtils2.throwUninitializedProperty("viewModel");
                  throw null;
               }
               // The selection is fetched for selectedAppName from the API client's app store only
               // while the view model holds none, and it is then cached on the view model.
               if (appGalleryViewModel.appSelection == null) {
                  appGalleryViewModel.appSelection = CreatorApiClient.apiClientHolder.getWorkspaceStore().appStore
                      .getAppSelection(appGalleryViewModel.selectedAppName);
               }
               AppSelection appSelection = appGalleryViewModel.appSelection;
               OfflineInfo offlineInfo = appSelection.offlineInfo;
               // A missing offlineInfo counts as under the limit, so only limitReached set to true
               // shows the upgrade alert.
               if (offlineInfo == null || !offlineInfo.limitReached) {
                  AppGalleryViewModel appGalleryViewModel2 = galleryAppsListActivity.viewModel;
                  if (appGalleryViewModel2 == null) {
                     MediaUtils2.throwUninitializedProperty("viewModel");
                     throw null;
                  }
                  // The load runs in the background with neither a loading view nor an error view,
                  // and carries action code 702.
                  AsyncProperties asyncProperties = new AsyncProperties(appGalleryViewModel2);
                  asyncProperties.showLoading = false;
                  asyncProperties.showErrorView = false;
                  asyncProperties.loadInBackground = true;
                  asyncProperties.actionCode = 702;
                  AppGalleryViewModel appGalleryViewModel3 = galleryAppsListActivity.viewModel;
                  if (appGalleryViewModel3 == null) {
                     MediaUtils2.throwUninitializedProperty("viewModel");
                     throw null;
                  }
                  ResultChannel resultChannel = new ResultChannel();
                  // The coroutine is launched in the view model's scope with resultChannel. The
                  // activity observes that channel until it completes, and MultiLambda kind 12
                  // handles the result with the activity and the app.
                  CoroutineLauncher.launch(ViewModelScope.of(appGalleryViewModel3), null, null, new LoadResourceContinuation(appGalleryViewModel3, galleryApp, asyncProperties, resultChannel, null), 3);
                  LiveDataExtensionKt.observeUntilComplete(resultChannel, galleryAppsListActivity, new MultiLambda(
                      12, galleryAppsListActivity, galleryApp));
               } else {
                  CustomAlertDialog showTwoButtonAlert = ZCBaseUtil.showTwoButtonAlert(
                      galleryAppsListActivity, galleryAppsListActivity.getString(R.string.subscription_app_limit_reached_error_title), galleryAppsListActivity.getString(R.string.subscription_app_limit_reached_error_message), galleryAppsListActivity.getString(R.string.subscription_upgrade_positive_btn_message));
                  showTwoButtonAlert.f(-1).setOnClickListener(new UpgradeClickListener(
                      galleryAppsListActivity, null, showTwoButtonAlert, 1));
               }
            } else {
               GalleryInstallHelper.install(galleryAppsListActivity, galleryApp);
            }
            return;
         default:
            GalleryAppsActivityHolder galleryAppsActivityHolder2 = galleryAppsAdapter.activityHolder;
            GalleryAppsListActivity galleryAppsListActivity2 = galleryAppsActivityHolder2.activity;
            // Passes the workspace name and the app as extras and starts the summary activity with
            // request code 103, so its result returns to the list activity.
            Intent intent = new Intent(galleryAppsListActivity2, GalleryAppSummaryActivity.class);
            AppGalleryViewModel appGalleryViewModel4 = galleryAppsListActivity2.viewModel;
            if (appGalleryViewModel4 == null) {
               MediaUtils2.throwUninitializedProperty("viewModel");
               throw null;
            }
            intent.putExtra("WORKSPACE_NAME", appGalleryViewModel4.selectedAppName);
            intent.putExtra("GALLERY_APP", this.galleryApp);
            galleryAppsListActivity2.startActivityForResult(intent, 103);
            return;
      }
   }

   /**
    * Set once in the constructor and read by both kinds.
    */
   public final GalleryAppsAdapter adapter;
   public final GalleryApp galleryApp;
}
