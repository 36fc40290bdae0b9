/*
 * Reacts to each Resource emitted for a connection detail screen. Every resource is first passed
 * to ZCBaseUtilKt.handleResourceState with the fragment's activity and root view. Only a SUCCESS
 * resource goes further: it closes the fragment's dialog, flags the connection as changed and
 * upgraded, and reads an ApprovalRequestState from the data. A non-error state triggers a
 * deprecation check and a refetch of the connection, while an error state is shown in a
 * single-button alert.
 */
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
import unnamed.DismissClickListener3;
import unnamed.ExpandableListing;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ConnectionDetailResourceCallback implements Function1 {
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
      // The host activity must be set before any resource arrives; otherwise Kotlin's
      // UninitializedPropertyAccessException is thrown before the state is handled.
      if(activity == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_mActivity");
         throw null;
      }
      Resource status = resource;
      ZCBaseUtilKt.handleResourceState(activity, null, this.rootView, status, null);
      Resource status1 = resource;
      ConnectionDetailViewViewModel connectionsDetailViewViewModel;
      ConnectionDetailViewViewModel connectionsDetailViewViewModel1;
      ConnectionDialog alertDialog;
      ExpandableListing zcConnection1;
      ApprovalRequestState approvalRequestState;

      // Any status other than SUCCESS stops here, after the common handling above.
      if(status1.getStatus() == ResourceStatus.SUCCESS) {
         alertDialog = this.fragment.alertDialog;
         if(alertDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            throw null;
         }

         // The dialog is dismissed and both flags are set before the data is inspected, so this
         // also happens when the state is null or an error.
         alertDialog.dismiss();
         this.fragment.isConnectionChanged = true;
         this.fragment.isConnectionUpgraded = true;

         Resource status2 = resource;
         approvalRequestState = (ApprovalRequestState)status2.getData();

         // A SUCCESS without data changes nothing further.
         if(approvalRequestState != null) {
            if(!approvalRequestState.isError) {
               connectionsDetailViewViewModel1 = this.fragment.connectionsDetailViewViewModel;

               if(connectionsDetailViewViewModel1 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("connectionsDetailViewViewModel");
                  throw null;
               }

               // Two requests with separate AsyncProperties: the deprecation check is issued
               // before the connection refetch, and each has its own loader settings.
               AsyncProperties asyncProperties2 = new AsyncProperties(connectionsDetailViewViewModel1);
               asyncProperties2.loaderType = 999;
               asyncProperties2.showLoader = true;
               connectionsDetailViewViewModel1.checkDeprecationStatus(asyncProperties2);

               connectionsDetailViewViewModel = this.fragment.connectionsDetailViewViewModel;

               if(connectionsDetailViewViewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("connectionsDetailViewViewModel");
                  throw null;
               }

               zcConnection1 = this.fragment.zcConnection;
               if(zcConnection1 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("zcConnection");
                  throw null;
               }

               AsyncProperties asyncProperties1 = new AsyncProperties(connectionsDetailViewViewModel);
               asyncProperties1.loaderType = 999;
               asyncProperties1.showLoader = true;

               // The refetch uses the fragment's current connection, which must also be
               // initialized.
               connectionsDetailViewViewModel.fetchAConnection(asyncProperties1, zcConnection1);

            } else {
               // On the error path the fragment's context is required; the alert shows the message
               // with an empty title, and its positive button dismisses it.
               Context context = this.fragment.context;
               if(context == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  throw null;
               }


               String msgReference = approvalRequestState.message;
               String title = "";

               AlertDialogHolder singleButtonAlert = ZCBaseUtil.showSingleButtonAlert(context, msgReference, title);

               Button positiveButton = AlertDialogUtil.findButton(singleButtonAlert, DialogInterface.BUTTON_POSITIVE);
               positiveButton.setOnClickListener(new DismissClickListener3(singleButtonAlert, 2));
            }
         }
      }

      return Unit.INSTANCE;
   }
}
