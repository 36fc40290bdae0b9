package unnamed

/** Which family of server error codes a code belongs to. */
object ErrorCodeUtil {

    /** Connections to authorize, enable or open to the app, a failed or deprecated connector. */
    @JvmStatic
    fun isConnectionErrorCode(code: Int): Boolean = code == 9750 || code == 9760 || code == 9770 || code == 10030 || code == 10040

    /** Checkout not configured, no payment gateway, no application access (10200 to 10250). */
    @JvmStatic
    fun isPaymentGatewayErrorCode(code: Int): Boolean = code in 10200..10250

    /** A data source to configure, enable or open to the app. */
    @JvmStatic
    fun isDataSourceErrorCode(code: Int): Boolean = code == 10340 || code == 10370 || code == 10380
}
