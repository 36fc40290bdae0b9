/*
 * Connects the analytics consent dialog and a completion signal to one CreatorDashboardFragment.
 * show() runs a dashboard task (kind 3) at once when no notification prompt is due, and otherwise
 * requests notification permission with that task as the callback. onComplete2() stops any running
 * load, turns on the refresh spinner and restarts the view model's load with progress, error
 * layout, timeout and retry settings. The last startLoad argument is true when the context is not
 * in online mode.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.creator.app.CreatorDashboardFragment;
import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CommonInterfaceForJAnalyticsUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.permissions.NotificationPermissionUtil;

public final class FragmentConsentCallback implements CommonInterfaceForJAnalyticsUtil.AnalyticsUserConsentDialog, CompletionCallback {
   public final CreatorDashboardFragment fragment;

   public FragmentConsentCallback(CreatorDashboardFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void show() {
      final CreatorDashboardFragment fragment = this.fragment;
      final ZCBaseActivity activity = fragment.activity;
      final DashboardTask callback = new DashboardTask(fragment, 3);
      if (!AppPermissionsUtil.isContextualPermissionNeeded(activity)) {
         callback.invoke();
      } else if (activity.getSharedPreferences("APP_PERMISSION_CONTEXTUALLY_ASKED_INFO", 0).getBoolean("Notification", false)) {
         callback.invoke();
      } else {
         NotificationPermissionUtil.requestNotificationPermission(callback, activity, fragment, false);
      }
   }

   @Override
   public void onComplete2() {
      LoadTask loadTask = CreatorDashboardFragment.loadTask;
      CreatorDashboardFragment creatorFragment = this.fragment;
      // A running load thread is interrupted and the refresh loader hidden before the spinner is
      // turned on again for the new load.
      if (loadTask != null && loadTask.running) {
         loadTask.interrupt();
         Thread loadTask2 = CreatorDashboardFragment.loadTask;
         if (loadTask2 != null) {
            loadTask2.interrupt();
         }
         creatorFragment.hideRefreshLoader();
      }

      SwipeRefreshLayout swipeRefreshLayout = creatorFragment.swipeRefreshLayout;
      // An unset swipeRefreshLayout is reported through throwUninitializedProperty, and either way
      // the method ends here with an exception.
      if (swipeRefreshLayout == null) {
         MediaUtils2.throwUninitializedProperty("swipeRefreshLayout");
         throw null;
      }
      swipeRefreshLayout.setRefreshing(true);
      AppListViewModel3 viewModel = creatorFragment.getViewModel();
      AsyncProperties properties = new AsyncProperties(viewModel);
      properties.progressBarId = R.id.relativelayout_progressbar;
      properties.errorLayoutId = R.id.networkerrorlayout;
      // Sets timeoutMillis to 1000 and display mode 1; the retry action reruns a dashboard task of
      // kind 1 on this fragment.
      properties.timeoutMillis = 1000;
      properties.displayMode = 1;
      properties.retryAction = new DashboardTask(creatorFragment, 1);
      // Both branches use the same request and properties; only the final flag differs, false when
      // online and true otherwise.
      if (ZCBaseUtil.isOnlineMode(creatorFragment.getContext())) {
         creatorFragment.getViewModel().startLoad(creatorFragment.getViewModel().loadRequest, properties, false);
         return;
      }
      creatorFragment.getViewModel().startLoad(creatorFragment.getViewModel().loadRequest, properties, true);
   }
}
