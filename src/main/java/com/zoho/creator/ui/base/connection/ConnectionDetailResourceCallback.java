package com.zoho.creator.ui.base.connection;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

import unnamed.AlertDialogHolder;
import unnamed.ApprovalRequestState;
import unnamed.ConnectionDialog;
import unnamed.CoroutineLauncher;
import unnamed.DismissClickListener3;
import unnamed.ExpandableListing;
import unnamed.MediaUtils2;
import unnamed.UnaryFunction;
import unnamed.UnitValue;
import unnamed.ViewModelScope;

/**
 * Watches a resource stream on the detail screen; a successful result closes the dialog and then
 * refreshes the screen or shows an error.
 */
public final class ConnectionDetailResourceCallback implements UnaryFunction {
   public final ConnectionDetailViewFragment fragment;
   public final View rootView;

   public ConnectionDetailResourceCallback(ConnectionDetailViewFragment fragment, View rootView) {
      super();
      this.fragment = fragment;
      this.rootView = rootView;
   }

   @Override
   public final Object invoke(Object it) {
      Resource resource = (Resource)it;
      ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
      ZCBaseActivity activity = this.fragment._mActivity;
      if(activity == null) {
         MediaUtils2.throwUninitializedProperty("_mActivity");
         throw null;
      }
      Resource status = resource;
      // Lets the shared handler show the loading or error state for every status before the
      // success path below.
      ZCBaseUtilKt.handleResourceState(activity, null, this.rootView, status, null);
      Resource status1 = resource;
      ConnectionDetailViewViewModel connectionsDetailViewViewModel;
      ConnectionDetailViewViewModel connectionsDetailViewViewModel1;
      ConnectionDialog alertDialog;
      ExpandableListing zcConnection1;
      ApprovalRequestState approvalRequestState;

      // Only SUCCESS is acted on here; every other status is left to handleResourceState.
      if(status1.status == ResourceStatus.SUCCESS) {
         alertDialog = this.fragment.alertDialog;
         if(alertDialog == null) {
            MediaUtils2.throwUninitializedProperty("alertDialog");
            throw null;
         }

         alertDialog.dismiss();
         // Marks the connection as both changed and upgraded on every success, even when the
         // approval state is an error.
         this.fragment.isConnectionChanged = true;
         this.fragment.isConnectionUpgraded = true;

         Resource status2 = resource;
         approvalRequestState = (ApprovalRequestState)status2.data;

         // A null approval state ends the handling once the dialog is dismissed.
         if(approvalRequestState != null) {
            if(!approvalRequestState.isError) {
               connectionsDetailViewViewModel1 = this.fragment.connectionsDetailViewViewModel;

               if(connectionsDetailViewViewModel1 == null) {
                  MediaUtils2.throwUninitializedProperty("connectionsDetailViewViewModel");
                  throw null;
               }

               AsyncProperties asyncProperties2 = new AsyncProperties(connectionsDetailViewViewModel1);
               asyncProperties2.loaderType = 999;
               asyncProperties2.showLoader = true;
               // The deprecation check and the connection refetch run as two separate coroutines,
               // so neither waits for the other and they can finish in any order.
               CoroutineLauncher.launch(ViewModelScope.of(connectionsDetailViewViewModel1), null, null, new ConnectionDetailViewViewModel$checkDeprecationStatus$1(connectionsDetailViewViewModel1, asyncProperties2, null), 3);

               connectionsDetailViewViewModel = this.fragment.connectionsDetailViewViewModel;

               if(connectionsDetailViewViewModel == null) {
                  MediaUtils2.throwUninitializedProperty("connectionsDetailViewViewModel");
                  throw null;
               }

               zcConnection1 = this.fragment.zcConnection;
               if(zcConnection1 == null) {
                  MediaUtils2.throwUninitializedProperty("zcConnection");
                  throw null;
               }

               AsyncProperties asyncProperties1 = new AsyncProperties(connectionsDetailViewViewModel);
               asyncProperties1.loaderType = 999;
               asyncProperties1.showLoader = true;

               CoroutineLauncher.launch(ViewModelScope.of(connectionsDetailViewViewModel), null, null, new ConnectionDetailViewViewModel$fetchAConnection$1(connectionsDetailViewViewModel, asyncProperties1, zcConnection1, null), 3);

            } else {
               Context context = this.fragment.context;
               if(context == null) {
                  MediaUtils2.throwUninitializedProperty("context");
                  throw null;
               }


               String msgReference = approvalRequestState.message;
               // The alert is shown with an empty title, so only the message is displayed.
               String title = "";

               AlertDialogHolder singleButtonAlert = ZCBaseUtil.showSingleButtonAlert(context, msgReference, title);

               Button positiveButton = AlertDialogUtil.findButton(singleButtonAlert, DialogInterface.BUTTON_POSITIVE);
               positiveButton.setOnClickListener(new DismissClickListener3(singleButtonAlert, 2));
            }
         }
      }

      return UnitValue.INSTANCE;
   }
}
