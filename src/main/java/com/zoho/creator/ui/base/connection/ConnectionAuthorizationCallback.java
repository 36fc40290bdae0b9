/*
 * Handles two kinds of connection-authorization result for a ConnectionDelegate, with the branch
 * chosen by the type given at construction. Type 0 takes a pair of connection and auth payload
 * builder, and either submits the authorization at once or opens the auth-params bottom sheet. Any
 * other type takes a pair of approval request state and connection. It then dismisses the loader,
 * shows an error alert, passes an OAuth item to a coroutine, or refetches the connection. Both
 * branches read and write state on the delegate, such as its current connection, view model and
 * host screens, and both return Kotlin's Unit.
 */
package com.zoho.creator.ui.base.connection;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ApprovalRequestState;
import unnamed.AlertDialogHolder;
import com.zoho.creator.framework.model.ZCApplication;
import unnamed.AuthAction;
import unnamed.AuthParams;
import unnamed.AuthPayloadBuilder;
import unnamed.CoroutineLauncher;
import unnamed.DismissClickListener3;
import unnamed.ExpandableListing;
import unnamed.HostActivity;
import unnamed.ParcelableString;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.AnimationSpecFactory;

public final class ConnectionAuthorizationCallback implements Function1 {
   /**
    * 0 selects the auth-payload branch and every other value selects the approval-state branch, so
    * the pair passed to invoke must match the type.
    */
   public final int type;
   public final ConnectionDelegate delegate;

   public ConnectionAuthorizationCallback(ConnectionDelegate delegate, int type) {
      super();
      this.type = type;
      this.delegate = delegate;
   }

   @Override
   public final Object invoke(Object pairObj) {
      switch(this.type) {
      case 0: {
         Pair pair = (Pair)pairObj;
         pair.getClass();
         ExpandableListing connection = (ExpandableListing)pair.getFirst();
         AuthPayloadBuilder authPayloadBuilder = (AuthPayloadBuilder)pair.getSecond();
         ConnectionsBaseViewModel connViewModel = this.delegate.connViewModel;
         Fragment hostFragment = this.delegate.hostFragment;
         // Stored on the delegate before branching, so both the direct submission and the bottom
         // sheet path have it.
         this.delegate.currentConnection = connection;
         ConnectionAuthParamsBottomSheetFragment bottomSheetFragment;

         // With an empty field list there is nothing to collect, so the authorization is submitted
         // straight away under a loader with a loading message instead of opening the sheet.
         if(authPayloadBuilder.fields.isEmpty()) {
            connViewModel.getClass();
            AsyncProperties asyncProperties = new AsyncProperties(connViewModel);
            asyncProperties.loaderType = 999;

            String title = hostFragment.getString(R.string.ui_label_loading);
            // getClass here and below throws NullPointerException on a null value, so a missing
            // string, application or connection stops the submission.
            title.getClass();

            asyncProperties.loadingMessage = title;
            asyncProperties.showLoader = true;

            ZCApplication applicationInfo = this.delegate.applicationInfo;
            applicationInfo.getClass();

            connection.getClass();

            connViewModel.submitAuthParamFieldsNew(applicationInfo, connection, asyncProperties);
         } else {
            AuthParams authParams = new AuthParams(authPayloadBuilder, AuthAction.AUTHORIZE_CONNECTION, null, 12);

            bottomSheetFragment = ConnectionAuthParamsBottomSheetFragment.Companion.newInstance(connViewModel.getZcApplication(), connection, authParams, this.delegate.screenName, this.delegate.caller);
            // The listener is attached before show, so actions from the sheet report back to this
            // delegate.
            bottomSheetFragment.authParamActionListener = new ConnectionDelegate$onAuthParamsFetchedForConnection$1(this.delegate);
            bottomSheetFragment.show(hostFragment.getChildFragmentManager(), "ConnectionAuthParamsBottomSheetFragment");
         }

         return Unit.INSTANCE;
      }
      default: {
         Pair pair = (Pair)pairObj;
         pair.getClass();
         ApprovalRequestState approvalRequestState = (ApprovalRequestState)pair.getFirst();
         ExpandableListing oAuthConnection = (ExpandableListing)pair.getSecond();
         Fragment hostFragment = this.delegate.hostFragment;
         HostActivity hostActivity = this.delegate.hostActivity;
         // A null state only dismisses the loader and resets ZCBaseUtil's display mode.
         if(approvalRequestState != null) {
            if(approvalRequestState.isError) {
               ZCBaseUtil.loaderDialog.dismiss();
               ZCBaseUtil.defaultDisplayMode = 998;

               // The message may contain HTML; fromHtml parses it and toString keeps only its text
               // for the alert, and the alert's neutral button dismisses it.
               AlertDialogHolder alertDialog = ZCBaseUtil.showAlertDialog(hostActivity,Html.fromHtml(approvalRequestState.message).toString());
               Button neutralButton = AlertDialogUtil.findButton(alertDialog, DialogInterface.BUTTON_NEUTRAL);
               neutralButton.setOnClickListener(new DismissClickListener3(alertDialog, 1));

            } else {
               ArrayList statusList = approvalRequestState.actions;
               ParcelableString oAuthAuthorizationSuccess = null;
               // Takes the first ParcelableString among the actions; a null list, or a list
               // without one, leaves oAuthAuthorizationSuccess null and leads to the refetch path
               // below.
               if(statusList != null) {
                  Iterator iterator = statusList.iterator();
                  iterator.getClass();

                  while(iterator.hasNext()) {
                     Object next = iterator.next();
                     next.getClass();
                     if(next instanceof ParcelableString) {
                        oAuthAuthorizationSuccess = (ParcelableString)next;
                        break;
                     }
                  }
               }

               if(oAuthAuthorizationSuccess != null) {
                  ZCBaseUtil.loaderDialog.dismiss();
                  ZCBaseUtil.defaultDisplayMode = 998;

                  // The OAuth item and the connection are handled in a coroutine tied to the host
                  // fragment's lifecycle scope.
                  CoroutineLauncher.launch(AnimationSpecFactory.lifecycleScopeOf(hostFragment), null, null, new ConnectionDelegate$handleOAuthAuthorizationTask$1(this.delegate, oAuthAuthorizationSuccess, oAuthConnection, null), 3);

               } else {
                  // Without an OAuth item, the connection is refetched by its id under a loader
                  // and a snackbar reports success; the loader dialog is not dismissed on this
                  // path.
                  ConnectionsBaseViewModel connViewModel = this.delegate.connViewModel;
                  ZCApplication applicationInfo = this.delegate.applicationInfo;
                  String connectionId = oAuthConnection.id;

                  connViewModel.getClass();
                  AsyncProperties asyncProperties = new AsyncProperties(connViewModel);
                  asyncProperties.loaderType = 999;
                  asyncProperties.showLoader = true;
                  connViewModel.fetchAConnection(applicationInfo, connectionId, asyncProperties);

                  View view = hostFragment.getView();
                  Context context = this.delegate.context;
                  String text = context.getString(R.string.connection_authorized_successfully);
                  text.getClass();
                  ConnectionUtil.showConnectionSnackbar(hostActivity, view, text);
               }
            }
         } else {
            ZCBaseUtil.loaderDialog.dismiss();
            ZCBaseUtil.defaultDisplayMode = 998;
         }

         return Unit.INSTANCE;
      }
      }
   }
}
