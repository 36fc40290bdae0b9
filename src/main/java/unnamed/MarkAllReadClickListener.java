/*
 * Handles the two buttons of a dialog shown by NotificationListFragment, with kind choosing the
 * action. Kind 0 opens the app's store listing through ZCBaseUtilKt using the fragment's activity.
 * Any other kind starts LoadNotificationsTask in the view model's coroutine scope and observes its
 * result channel. Both paths dismiss the dialog last.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.LiveDataExtensionKt;

public final class MarkAllReadClickListener implements View.OnClickListener {
   public final int kind;
   public final NotificationListFragment fragment;
   public final AlertDialogHolder dialog;

   public MarkAllReadClickListener(NotificationListFragment fragment, AlertDialogHolder dialog, int kind) {
      this.kind = kind;
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0:
            ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
            ZCBaseActivity activity = this.fragment.activity;
            // throwUninitializedProperty is expected to throw; the following throw null ensures a
            // missing activity never reaches the store call.
            if (activity == null) {
               MediaUtils2.throwUninitializedProperty("mActivity");
               throw null;
            }

            ZCBaseUtilKt.openAppInPlayStore(activity);
            this.dialog.dismiss();
            break;
         default:
            NotificationRfidViewModel viewModel = this.fragment.viewModel;
            if (viewModel == null) {
               MediaUtils2.throwUninitializedProperty("viewModel");
               throw null;
            }

            // These properties set request type 999, enable swipe and hide the error view. The
            // same properties go to both the task and the result callback, so both see identical
            // ids and flags.
            AsyncProperties properties = new AsyncProperties(viewModel);
            properties.errorLayoutId = R.id.networkerrorlayout;
            properties.progressbarId = R.id.relativelayout_progressbar;
            properties.requestType = 999;
            properties.enableSwipe = true;
            properties.showErrorView = false;
            // The view model is read and checked a second time before launching, with the same
            // failure if it is null.
            NotificationRfidViewModel currentViewModel = this.fragment.viewModel;
            if (currentViewModel == null) {
               MediaUtils2.throwUninitializedProperty("viewModel");
               throw null;
            }

            ResultChannel resultChannel = new ResultChannel();
            CoroutineLauncher.launch(ViewModelScope.of(currentViewModel), null, null, new LoadNotificationsTask(currentViewModel, properties, resultChannel, null), 3);
            // Results arriving on the channel are handled by NotificationResultCallback until the
            // channel completes, and that callback uses the fragment and the same properties.
            LiveDataExtensionKt.observeUntilComplete(resultChannel, this.fragment, new NotificationResultCallback(this.fragment, properties, 0));
            this.dialog.dismiss();
      }
   }
}
