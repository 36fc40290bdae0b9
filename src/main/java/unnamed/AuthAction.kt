package unnamed

/**
 * Why a connection form is shown: to authorize a connection or a payment gateway, to configure
 * the built-in checkout, or to configure a data source of a connection.
 */
enum class AuthAction {
    AUTHORIZE_CONNECTION,
    AUTHORIZE_PAYMENT_GATEWAY,
    CONFIGURE_CHECKOUT,
    CONFIGURE_DATASOURCE,
    CONNECTION_AUTHORIZE_FOR_RESOURCE,
    UPDATE_AUTH_NAME
}
