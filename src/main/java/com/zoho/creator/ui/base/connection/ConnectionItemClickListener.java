/*
 * Serves three click actions through one listener, chosen by type; payload and target are untyped
 * and cast differently for each type. Type 0 reuses a suggested authorization for the clicked list
 * row. Type 1 cancels a dialog and syncs a data source. Any other type revokes a payment gateway
 * integration. The roles of payload and target swap in that last case, so callers must pass them
 * in the order that case casts them.
 */
package com.zoho.creator.ui.base.connection;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.AsyncProperties;

import unnamed.AlertDialogHolder;
import com.zoho.creator.framework.model.connection.ZCConnection;
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizationData;
import unnamed.ExpandableListing;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ParcelableItem;
import unnamed.StringUtils;

public final class ConnectionItemClickListener implements View.OnClickListener {
   public final int type;

   /**
    * Type 0: the ConnectionSwitchAdapter; type 1: the dialog; other types: the
    * PaymentGateWayFragment.
    */
   public final Object payload;
   /**
    * Type 0: the ConnectionSwitchBaseFragment; type 1: the DataSourceViewFragment; other types:
    * the integration.
    */
   public final Object target;

   /**
    * Builds the type-0 listener; the RecyclerView argument is not stored, and the row's list is
    * taken from the clicked view's parent at click time.
    */
   public ConnectionItemClickListener(RecyclerView recyclerView,ConnectionSwitchAdapter connSwitchAdapter,ConnectionSwitchBaseFragment connSwitchBaseFragment){
      this.type = 0;
      this.payload = connSwitchAdapter;
      this.target = connSwitchBaseFragment;
   }


   @Override
   public final void onClick(View view){
      int type = this.type;
      Object target = this.target;
      Object payload = this.payload;
      switch (type) {
         case 0: {
            ConnectionSwitchBaseFragment connectionSwitchFragment = (ConnectionSwitchBaseFragment) target;
            ConnectionSwitchAdapter connSwitchAdapter = (ConnectionSwitchAdapter) payload;
            // The clicked view must be a direct child of a RecyclerView; its adapter position
            // indexes the adapter's items, which must be ZCConnectionAuthorizationData.
            int itemPosition = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
            Object item = connSwitchAdapter.getItems().get(itemPosition);
            item.getClass();

            ZCConnectionAuthorizationData suggestion = (ZCConnectionAuthorizationData) item;

            ConnectionsBaseViewModel viewModel = connectionSwitchFragment.getConnectionsBaseViewModel();

            ZCConnection connection = connectionSwitchFragment.getConnectionInfo();
            connection.getClass();

            String newAuthIdentifier = suggestion.getAuthId();
            ConnectionsBaseViewModel propertiesViewModel = connectionSwitchFragment.getConnectionsBaseViewModel();
            AsyncProperties asyncProperties = new AsyncProperties(propertiesViewModel);
            asyncProperties.loaderType = 999;
            asyncProperties.showLoader = true;
            ZCConnectionAuthorizationData.Type connectionType = suggestion.getType();
            // Reuse is skipped only for a CONNECTION suggestion whose auth id StringUtils.isBlank
            // reports as blank; a suggestion of any other type goes ahead even with a blank id.
            if(connectionType != ZCConnectionAuthorizationData.Type.CONNECTION || !StringUtils.isBlank(newAuthIdentifier)) {
               viewModel.reuseExistingAuthorizationForConnection(asyncProperties, connection, suggestion, newAuthIdentifier);
            }
            break;
         }
         case 1: {
            Dialog dialog = (AlertDialogHolder) payload;
            DataSourceViewFragment dataSourceViewFragment = (DataSourceViewFragment) target;
            // The dialog is cancelled before the view model and data source are checked, so it
            // closes even if one of them is uninitialized.
            dialog.cancel();

            DataSourceViewModel viewModel = dataSourceViewFragment.dataSourceViewModel;
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("dataSourceViewModel");
               throw null;
            }

            ParcelableItem dataSource = dataSourceViewFragment.zcDataSource;

            if (dataSource == null) {
               Intrinsics.throwUninitializedPropertyAccessException("zcDataSource");
               throw null;
            }

            AsyncProperties asyncProperties = dataSourceViewFragment.createAsyncProperties();

            viewModel.syncDataSource(dataSource, asyncProperties);
            break;
         }
         default: {
            PaymentGateWayFragment paymentGateWayFragment = (PaymentGateWayFragment) payload;
            ExpandableListing integration = (ExpandableListing) target;

            PaymentGatewayViewModel viewModel = paymentGateWayFragment.paymentGatewayViewModel;
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("paymentGatewayViewModel");
               throw null;
            }
            // The properties come from the fragment itself instead of being built here.
            AsyncProperties asyncProperties = paymentGateWayFragment.createAsyncProperties();
            integration.getClass();

            viewModel.revokePaymentGateway(asyncProperties, integration);
         }
      }
   }

   /**
    * General constructor; type selects the branch in onClick and fixes how payload and target are
    * cast.
    */
   public ConnectionItemClickListener(int type, Object payload, Object target) {
      this.type = type;
      this.payload = payload;
      this.target = target;
   }
}
