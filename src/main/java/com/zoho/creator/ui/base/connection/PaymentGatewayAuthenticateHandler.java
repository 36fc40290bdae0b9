/*
 * Callback for PaymentGatewayAddNewFragment that takes a PaymentGatewayInfo and requests that
 * gateway's authentication parameters from the fragment's view model. Both ids run the same steps:
 * new AsyncProperties bound to the view model, loader type 999, display in a dialog, and false as
 * the final argument. PaymentGatewayRevokeHandler passes true for the same request.
 */
package com.zoho.creator.ui.base.connection;

import com.zoho.creator.ui.base.AsyncProperties;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PaymentGatewayInfo;
import kotlin.Unit;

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
        // The cast runs before the switch, so an argument of another type throws
        // ClassCastException for either id.
        PaymentGatewayInfo gateway = (PaymentGatewayInfo) argument;
        PaymentGatewayAddNewFragment paymentGatewayAddNewFragment = this.fragment;
        switch (id) {
            case 0:
                PaymentGatewayViewModel paymentGatewayViewModel = paymentGatewayAddNewFragment.paymentGatewayViewModel;
                // A null view model means the property was read before it was set; the call
                // throws, so no request is made.
                if (paymentGatewayViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentGatewayViewModel");
                    throw null;
                }
                // A fresh properties object is created for each call, so the dialog and loader
                // settings apply to this request only.
                AsyncProperties asyncProperties = new AsyncProperties(paymentGatewayViewModel);
                asyncProperties.loaderType = 999;
                asyncProperties.showInDialog = true;
                paymentGatewayViewModel.fetchPaymentGatewayAuthenticateParams(asyncProperties, gateway, false);
                return unit;
            default:
                PaymentGatewayViewModel paymentGatewayViewModel2 = paymentGatewayAddNewFragment.paymentGatewayViewModel;
                if (paymentGatewayViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentGatewayViewModel");
                    throw null;
                }
                AsyncProperties asyncProperties2 = new AsyncProperties(paymentGatewayViewModel2);
                asyncProperties2.loaderType = 999;
                asyncProperties2.showInDialog = true;
                paymentGatewayViewModel2.fetchPaymentGatewayAuthenticateParams(asyncProperties2, gateway, false);
                return unit;
        }
    }
}
