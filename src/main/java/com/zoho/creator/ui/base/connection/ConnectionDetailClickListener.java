/*
 * Routes clicks on a connection detail screen to one of three view model requests, chosen by the
 * action code. 0 calls checkAuthorizationConnectedToOtherConnection, 1 upgrades the connection,
 * and any other value revokes its authorization. Each request runs with a loader shown in the
 * fragment's relativelayout_progressbar layout.
 */
package com.zoho.creator.ui.base.connection;

import android.view.View;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.R;

import com.zoho.creator.framework.model.connection.ZCConnection;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionDetailClickListener implements View.OnClickListener {
   public final ConnectionDetailViewFragment fragment;
   /**
    * Fixed at construction and not validated, so unknown codes fall through to revoke.
    */
   public final int action;

   public ConnectionDetailClickListener(ConnectionDetailViewFragment fragment, int action) {
      super();
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      ConnectionDetailViewViewModel connectionsDetailViewViewModel;
      ZCConnection zcConnection;
      switch(this.action) {
      case 0: {
         connectionsDetailViewViewModel = this.fragment.getConnectionsDetailViewViewModel();

         // The fragment's view model and connection must both be set before a click; a null one
         // raises Kotlin's UninitializedPropertyAccessException, which names the property.
         if(connectionsDetailViewViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectionsDetailViewViewModel");
            throw null;
         }

         zcConnection = this.fragment.zcConnection;
         if(zcConnection == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zcConnection");
            throw null;
         }

         // Each click gets a fresh AsyncProperties bound to the view model, with loader type 999
         // and the loader placed in relativelayout_progressbar.
         AsyncProperties asyncProperties = new AsyncProperties(connectionsDetailViewViewModel);
         asyncProperties.loaderType = 999;
         asyncProperties.showLoader = true;
         asyncProperties.loaderViewId = R.id.relativelayout_progressbar;
         connectionsDetailViewViewModel.checkAuthorizationConnectedToOtherConnection(asyncProperties, zcConnection);
         break;
      }
      case 1: {
         // Case 1 reads the same two properties and fails in the same way on null.
         connectionsDetailViewViewModel = this.fragment.getConnectionsDetailViewViewModel();

         if(connectionsDetailViewViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectionsDetailViewViewModel");
            throw null;
         }

         zcConnection = this.fragment.zcConnection;
         if(zcConnection == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zcConnection");
            throw null;
         }

         // Same loader setup as case 0; only the view model call differs.
         AsyncProperties asyncProperties = new AsyncProperties(connectionsDetailViewViewModel);
         asyncProperties.loaderType = 999;
         asyncProperties.showLoader = true;
         asyncProperties.loaderViewId = R.id.relativelayout_progressbar;
         connectionsDetailViewViewModel.upgradeConnection(asyncProperties, zcConnection);
         break;
      }
      default: {
         connectionsDetailViewViewModel = this.fragment.getConnectionsDetailViewViewModel();

         if(connectionsDetailViewViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectionsDetailViewViewModel");
            throw null;
         }

         zcConnection = this.fragment.zcConnection;
         if(zcConnection == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zcConnection");
            throw null;
         }

         // Also reached for any action other than 0 and 1; for example, an action of 2 or -1
         // revokes.
         AsyncProperties asyncProperties = new AsyncProperties(connectionsDetailViewViewModel);
         asyncProperties.loaderType = 999;
         asyncProperties.showLoader = true;
         asyncProperties.loaderViewId = R.id.relativelayout_progressbar;
         connectionsDetailViewViewModel.revokeAuthorization(asyncProperties, zcConnection);
      }
      }

   }
}
