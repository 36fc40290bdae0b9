package com.zoho.creator.ui.base.connection

import android.content.Context
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCAppContainerViewModel

/**
 * Runs, for the screen of [fragment], the payment gateway flows its views start (authorizing,
 * re-authorizing and revoking a gateway, the checkout set-up) for the app [applicationInfo].
 * [enableCheckoutAfterLoad]: the checkout set-up continues once the gateways are loaded (a form
 * paying through a gateway), not on the gateways screen itself.
 */
class PaymentGatewayDelegate(
    @JvmField val fragment: Fragment,
    @JvmField val applicationInfo: ZCApplication,
    @JvmField val enableCheckoutAfterLoad: Boolean
) {

    /** For a component screen: the app is the one its container view model holds. */
    constructor(fragment: Fragment, containerViewModel: ZCAppContainerViewModel, enableCheckoutAfterLoad: Boolean) :
        this(fragment, containerViewModel.getRequiredAppObject()!!, enableCheckoutAfterLoad)

    @JvmField val context: Context = fragment.requireContext()
}
