/*
 * Holds two deferred refresh actions chosen by id, and each returns Unit. Id 0 takes a
 * DataSourceViewFragment and asks its view model to check the data source's sync state. Any other
 * id takes a PaymentGatewayDelegate and fetches the payment gateway list with properties the
 * delegate builds. For id 0, both the fragment's view model and its data source must be set, or
 * invoke throws UninitializedPropertyAccessException.
 */
package com.zoho.creator.ui.base.connection;

import com.zoho.creator.ui.base.AsyncProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ParcelableItem;
import kotlin.Unit;

// Several no-argument actions merged into one class; id selects the one that runs.
public final class ConnectionRefreshAction implements Function0 {

    public final /* synthetic */ int id;
    public final /* synthetic */ Object target;

    /**
     * The argument order is target then id, the reverse of ConnectionActionLauncher's constructor.
     */
    public ConnectionRefreshAction(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        int id = this.id;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (id) {
            case 0:
                DataSourceViewFragment fragment = (DataSourceViewFragment) target;
                DataSourceViewModel dataSourceViewModel = fragment.dataSourceViewModel;
                if (dataSourceViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataSourceViewModel");
                    throw null;
                }
                ParcelableItem zcDataSource = fragment.zcDataSource;
                if (zcDataSource == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("zcDataSource");
                    throw null;
                }
                // The properties are built only after both field checks pass, so a missing field
                // throws before any properties are created.
                AsyncProperties asyncProperties = fragment.createAsyncProperties();
                dataSourceViewModel.checkDataSourceSync(zcDataSource, asyncProperties);
                return unit;
            default:
                // PaymentGatewayResultHandler uses this branch as the success step after
                // remote-user authorization; it does the same fetch as
                // PaymentGatewayRefreshListener.
                PaymentGatewayDelegate paymentGatewayDelegate = (PaymentGatewayDelegate) target;
                PaymentGatewayViewModel paymentGatewayViewModel = paymentGatewayDelegate.viewModel;
                AsyncProperties asyncProperties2 = paymentGatewayDelegate.buildAsyncProperties();
                paymentGatewayViewModel.fetchPaymentGateways(asyncProperties2);
                return unit;
        }
    }
}
