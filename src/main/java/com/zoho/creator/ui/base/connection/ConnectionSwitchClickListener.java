/*
 * Starts authorizing a connection from a connection switch screen: either action fetches the
 * service's auth params for the fragment's connection under a loader, then dismisses the fragment.
 */
package com.zoho.creator.ui.base.connection;

import android.view.View;

import com.zoho.creator.ui.base.AsyncProperties;

import com.zoho.creator.framework.model.connection.ZCConnection;

public final class ConnectionSwitchClickListener implements View.OnClickListener {
   public final ConnectionSwitchBaseFragment fragment;
   /**
    * 0 works with any ConnectionSwitchBaseFragment; any other value casts the fragment to
    * ConnectionSwitchFragment, which throws ClassCastException for other subclasses.
    */
   public final int action;

   public ConnectionSwitchClickListener(ConnectionSwitchBaseFragment fragment, int action) {
      super();
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view){
      switch(this.action) {
      case 0: {
         ConnectionSwitchBaseFragment switchFragment = this.fragment;
         ConnectionsBaseViewModel connViewModel = switchFragment.getConnectionsBaseViewModel();
         ZCConnection connection = switchFragment.getConnectionInfo();
         // A null connection throws NullPointerException here, before any request is sent.
         connection.getClass();
         ConnectionsBaseViewModel propertiesViewModel = switchFragment.getConnectionsBaseViewModel();
         // Built from the same fragment's view model, with loader type 999 and showLoader switched
         // on.
         AsyncProperties asyncProperties = new AsyncProperties(propertiesViewModel);
         asyncProperties.loaderType = 999;
         asyncProperties.showLoader = true;
         connViewModel.fetchServiceAuthParamsForConnectionAuthorization(asyncProperties, connection);
         // Dismissal comes after the request, so the fetch has already started with the view model
         // taken while the fragment was showing.
         switchFragment.dismiss();
         break;
      }
      default: {
         ConnectionSwitchFragment switchFragment = (ConnectionSwitchFragment)this.fragment;
         ConnectionsBaseViewModel connViewModel = switchFragment.getConnectionsBaseViewModel();
         ZCConnection connection = switchFragment.getConnectionInfo();
         connection.getClass();
         ConnectionsBaseViewModel propertiesViewModel = switchFragment.getConnectionsBaseViewModel();
         AsyncProperties asyncProperties = new AsyncProperties(propertiesViewModel);
         asyncProperties.loaderType = 999;
         asyncProperties.showLoader = true;

         connViewModel.fetchServiceAuthParamsForConnectionAuthorization(asyncProperties, connection);
         switchFragment.dismiss();
      }
      }
   }
}
