/*
 * Result callback that ignores the result value and fetches the payment gateway list through the
 * delegate's view model, using AsyncProperties the delegate builds on each call. It does the same
 * work as ConnectionRefreshAction with a non-zero id.
 */
package com.zoho.creator.ui.base.connection;

import com.zoho.creator.ui.base.AsyncProperties;

import unnamed.ResultCallback3;

public final class PaymentGatewayRefreshListener implements ResultCallback3 {
    public final /* synthetic */ PaymentGatewayDelegate delegate;

    public PaymentGatewayRefreshListener(PaymentGatewayDelegate paymentGatewayDelegate) {
        this.delegate = paymentGatewayDelegate;
    }

    @Override // unnamed.ResultCallback3
    public final void onResult(Object result) {
        PaymentGatewayDelegate paymentGatewayDelegate = this.delegate;
        PaymentGatewayViewModel paymentGatewayViewModel = paymentGatewayDelegate.viewModel;
        AsyncProperties asyncProperties = paymentGatewayDelegate.buildAsyncProperties();
        paymentGatewayViewModel.fetchPaymentGateways(asyncProperties);
    }
}
