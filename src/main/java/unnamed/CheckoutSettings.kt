package unnamed

import com.zoho.creator.framework.model.connection.ZCConnection

/**
 * The app's checkout organisation as the payment gateway screens show it: whether checkout is set
 * up and open to the app, who may configure it, and the organisation's details.
 */
data class CheckoutSettings(
    val logoUrl: String,
    val organisationName: String,
    val country: String,
    val currency: String,
    val stateProvince: String,
    val createdOn: String,
    val isCheckoutConfigured: Boolean,
    val isApplicationAccessEnabled: Boolean,
    val isSuperAdmin: Boolean
) {
    companion object {
        /**
         * Read from the app's checkout connection: an authorized connection is a configured
         * checkout, an enabled one is open to the app, and one the user can edit may be configured
         * by them. The connection carries no country, currency or state, so those read as empty.
         */
        @JvmStatic
        fun fromConnection(connection: ZCConnection): CheckoutSettings = CheckoutSettings(
            logoUrl = connection.serviceLogoUrl.orEmpty(),
            organisationName = connection.authName.ifEmpty { connection.displayName },
            country = "",
            currency = "",
            stateProvince = "",
            createdOn = connection.authorizedOn,
            isCheckoutConfigured = connection.isConnected,
            isApplicationAccessEnabled = connection.isEnabled,
            isSuperAdmin = connection.canEdit
        )
    }
}
