/*
 * Zero-argument supplier over a PaymentGatewayViewModel. Tag 0 converts checkoutParamsSource
 * through FlowConvert.convert, every other tag converts authParamsSource, and the converted value
 * is returned unchanged.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;

public final class PaymentStateSupplier implements Function0 {

	public final int delegateTag;
	public final PaymentGatewayViewModel viewModel;

	public PaymentStateSupplier(final PaymentGatewayViewModel viewModel, final int delegateTag) {
		this.delegateTag = delegateTag;
		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke() {
		final int delegateTag = this.delegateTag;
		final PaymentGatewayViewModel viewModel = this.viewModel;
		Object o = null;
		switch (delegateTag) {
			// Although it is listed first, this branch catches every tag except 0.
			default: {
				o = FlowConvert.convert(viewModel.authParamsSource);
				break;
			}
			case 0: {
				o = FlowConvert.convert(viewModel.checkoutParamsSource);
				break;
			}
		}
		return o;
	}
}
