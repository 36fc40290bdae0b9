package com.zoho.creator.ui.base.connection

/**
 * A screen that offers the integration flows (connections, payment gateways, data sources) its
 * views start; each screen supplies the delegates it has, the others stay null.
 */
interface IntegrationDelegateProvider {
    fun getConnectionDelegate(): ConnectionDelegate? = null

    fun getPaymentGatewayDelegate(): PaymentGatewayDelegate? = null

    fun getDataSourceDelegate(): DataSourceDelegate? = null
}
