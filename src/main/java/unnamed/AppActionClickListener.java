/*
 * Click handler for a dashboard app-action dialog. It dismisses the dialog, builds loader settings
 * tied to the fragment's view model, and starts a background coroutine for the given app. id picks
 * the job: 0 runs ResourceLoadCoroutine1 with the deleting-app message, and any other value runs
 * ResourceLoadCoroutine2 with the disabling-app message. Both branches otherwise use the same
 * screen, layout and action-type settings.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zoho.creator.app.CreatorDashboardFragment;
import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.AsyncProperties;

public final class AppActionClickListener implements View.OnClickListener {
   public final int id;
   public final ConnectionDialog alertDialogBuilderObj;
   public final CreatorDashboardFragment fragment;
   public final AppDetails appDetails;

   public AppActionClickListener(ConnectionDialog alertDialogBuilderObj, CreatorDashboardFragment fragment, AppDetails appDetails, int id) {
      this.id = id;
      this.alertDialogBuilderObj = alertDialogBuilderObj;
      this.fragment = fragment;
      this.appDetails = appDetails;
   }

   @Override
   public final void onClick(View view) {
      int id = this.id;
      CreatorDashboardFragment fragment = this.fragment;
      BaseAlertDialog dialog = this.alertDialogBuilderObj;
      switch (id) {
         case 0: {
            // The dialog is closed before the loader settings are built, so the progress view
            // shows without the dialog over it.
            dialog.dismiss();
            AppListViewModel3 viewModel = fragment.getViewModel();
            // The AsyncProperties object is built from the view model and then handed to the
            // coroutine together with it.
            AsyncProperties properties = new AsyncProperties(viewModel);
            properties.showLoader = true;
            properties.syncData = true;
            properties.screenId = 999;
            properties.contentViewId = R.id.progressbar;
            properties.networkErrorLayoutId = R.id.networkerrorlayout;
            properties.actionType = 701;
            // Only this message and the coroutine class differ from the default branch; screenId,
            // actionType and the layout ids are identical.
            properties.message = fragment.getResources().getString(R.string.creatordashboard_deleting_app_loading_message);
            AppListViewModel3 scopeViewModel = fragment.getViewModel();
            Context context = fragment.requireContext();
            // The coroutine runs in the scope obtained from the view model and receives the
            // context, the settings, the view model and appDetails. The nulls and the trailing 3
            // go to processOnBackgroundThread unchanged.
            CoroutineHelper.processOnBackgroundThread(ViewModelScope.getScopeOf(scopeViewModel), null, null, new ResourceLoadCoroutine1(context, properties, scopeViewModel, this.appDetails, null), 3);
            return;
         }
         default: {
            dialog.dismiss();
            AppListViewModel3 viewModel = fragment.getViewModel();
            AsyncProperties properties = new AsyncProperties(viewModel);
            properties.showLoader = true;
            properties.syncData = true;
            properties.screenId = 999;
            properties.contentViewId = R.id.progressbar;
            properties.networkErrorLayoutId = R.id.networkerrorlayout;
            properties.actionType = 701;
            properties.message = fragment.getResources().getString(R.string.creatordashboard_disabling_app_loading_message);
            AppListViewModel3 scopeViewModel = fragment.getViewModel();
            Context context = fragment.requireContext();
            CoroutineHelper.processOnBackgroundThread(ViewModelScope.getScopeOf(scopeViewModel), null, null, new ResourceLoadCoroutine2(context, properties, scopeViewModel, this.appDetails, null), 3);
            return;
         }
      }
   }
}
