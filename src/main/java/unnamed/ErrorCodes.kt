package unnamed

/**
 * Groups of the server's error codes that the UI answers with an action (authorize a connection,
 * configure a payment gateway, enable a data source) instead of a plain error message.
 */
object ErrorCodes {

    /** A connection the request uses needs authorizing, enabling, app access, or is deprecated. */
    @JvmStatic
    fun isConnectionError(code: Int): Boolean = when (code) {
        9750, 9760, 9770, 10030, 10040 -> true
        else -> false
    }

    /** The payment checkout or gateway is not configured or not allowed for the app. */
    @JvmStatic
    fun isPaymentError(code: Int): Boolean = code in 10200..10250 && code % 10 == 0

    /** A data source the request uses needs configuring, enabling or app access. */
    @JvmStatic
    fun isDataSourceError(code: Int): Boolean = when (code) {
        10340, 10370, 10380 -> true
        else -> false
    }
}
