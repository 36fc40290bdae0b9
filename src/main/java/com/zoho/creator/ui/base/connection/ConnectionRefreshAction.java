package com.zoho.creator.ui.base.connection;

import com.zoho.creator.ui.base.AsyncProperties;

import unnamed.CoroutineLauncher;
import kotlin.jvm.functions.Function0;
import unnamed.MediaUtils2;
import unnamed.ParcelableItem;
import kotlin.Unit;
import unnamed.ViewModelScope;

// Several no-argument actions merged into one class; id selects the one that runs.
public final class ConnectionRefreshAction implements Function0 {

    public final /* synthetic */ int id;
    public final /* synthetic */ Object target;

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
                // Both the view model and the data source must be set before this runs, or the
                // missing one is reported by name.
                if (dataSourceViewModel == null) {
                    MediaUtils2.throwUninitialized("dataSourceViewModel");
                    throw null;
                }
                ParcelableItem zcDataSource = fragment.zcDataSource;
                if (zcDataSource == null) {
                    MediaUtils2.throwUninitialized("zcDataSource");
                    throw null;
                }
                // The async properties are built before the launch so the coroutine gets one fixed
                // set for this request.
                AsyncProperties asyncProperties = fragment.createAsyncProperties();
                CoroutineLauncher.launch(ViewModelScope.of(dataSourceViewModel), null, null, new DataSourceViewModel$checkDataSourceSync$1(dataSourceViewModel, asyncProperties, zcDataSource, null), 3);
                return unit;
            default:
                // This branch does no null check because it reads a view model straight from the
                // delegate.
                PaymentGatewayDelegate paymentGatewayDelegate = (PaymentGatewayDelegate) target;
                PaymentGatewayViewModel paymentGatewayViewModel = paymentGatewayDelegate.viewModel;
                AsyncProperties asyncProperties2 = paymentGatewayDelegate.buildAsyncProperties();
                CoroutineLauncher.launch(ViewModelScope.of(paymentGatewayViewModel), null, null, new PaymentGatewayViewModel$fetchPaymentGateways$1(paymentGatewayViewModel, asyncProperties2, null), 3);
                return unit;
        }
    }
}
