/*
 * Clears the pull-to-refresh submitting flag after a 100 ms delay, which the offline refresh path
 * uses.
 */
package com.zoho.creator.ui.base.connection

import kotlinx.coroutines.delay

internal suspend fun PaymentGateWayFragment.pullToRefreshAction() {
    delay(100)
    paymentGatewayViewModel.isSubmittingSource.value = false
}
