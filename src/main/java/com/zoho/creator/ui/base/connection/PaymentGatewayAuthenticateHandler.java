package com.zoho.creator.ui.base.connection;

import com.zoho.creator.ui.base.AsyncProperties;

import unnamed.CoroutineLauncher;
import kotlin.jvm.functions.Function1;
import unnamed.MediaUtils2;
import unnamed.PaymentGatewayInfo;
import kotlin.Unit;
import unnamed.ViewModelScope;

// Several one-argument actions merged into one class; id selects the one that runs.
public final class PaymentGatewayAuthenticateHandler implements Function1 {

    public final /* synthetic */ int id;
    public final /* synthetic */ PaymentGatewayAddNewFragment fragment;

    public PaymentGatewayAuthenticateHandler(PaymentGatewayAddNewFragment paymentGatewayAddNewFragment, int id) {
        this.id = id;
        this.fragment = paymentGatewayAddNewFragment;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object argument) {
        int id = this.id;
        Unit unit = Unit.INSTANCE;
        // The cast is done before the switch, so any argument that is not a gateway fails whatever
        // the id.
        PaymentGatewayInfo gateway = (PaymentGatewayInfo) argument;
        PaymentGatewayAddNewFragment paymentGatewayAddNewFragment = this.fragment;
        switch (id) {
            case 0:
                PaymentGatewayViewModel paymentGatewayViewModel = paymentGatewayAddNewFragment.paymentGatewayViewModel;
                if (paymentGatewayViewModel == null) {
                    MediaUtils2.throwUninitialized("paymentGatewayViewModel");
                    throw null;
                }
                AsyncProperties asyncProperties = new AsyncProperties(paymentGatewayViewModel);
                asyncProperties.loaderType = 999;
                asyncProperties.showInDialog = true;
                CoroutineLauncher.launch(ViewModelScope.of(paymentGatewayViewModel), null, null, new PaymentGatewayViewModel$fetchPaymentGatewayAuthenticateParams$1(paymentGatewayViewModel, asyncProperties, gateway, false, null), 3);
                return unit;
            default:
                PaymentGatewayViewModel paymentGatewayViewModel2 = paymentGatewayAddNewFragment.paymentGatewayViewModel;
                if (paymentGatewayViewModel2 == null) {
                    MediaUtils2.throwUninitialized("paymentGatewayViewModel");
                    throw null;
                }
                AsyncProperties asyncProperties2 = new AsyncProperties(paymentGatewayViewModel2);
                asyncProperties2.loaderType = 999;
                asyncProperties2.showInDialog = true;
                CoroutineLauncher.launch(ViewModelScope.of(paymentGatewayViewModel2), null, null, new PaymentGatewayViewModel$fetchPaymentGatewayAuthenticateParams$1(paymentGatewayViewModel2, asyncProperties2, gateway, false, null), 3);
                return unit;
        }
    }
}
