package com.zoho.creator.framework.exception

import com.zoho.creator.framework.utils.ZCAPI
import java.io.PrintWriter
import java.io.StringWriter

/**
 * The framework's one exception. [type] tells the kind of failure:
 * 1 no network, 2 general error, 5 server (API) error, 7/8 parameter errors, 10 invalid token,
 * 13 interrupted, 14 wrapped internal exception, 15 network error, 16 internal error, 17 not supported.
 */
open class ZCException : Exception {

    var type: Int = 2

    var title: String = ""

    var extraMessage: String? = null

    var apiName: String? = null
        private set

    var zcApi: ZCAPI? = null
        private set

    var trace: Throwable? = null
        private set

    constructor(message: String?, type: Int) : this(message, type, null)

    constructor(message: String?, type: Int, extraMessage: String?) : super(message) {
        this.type = type
        this.extraMessage = extraMessage
    }

    /** An error the server answered with [responseCode] (its "code" field). */
    constructor(message: String?, type: Int, responseCode: Int) : this(message, type, "Error code: $responseCode") {
        this.responseCode = responseCode
    }

    /** The server's response code for the error, or -1 when it did not come from a response. */
    var responseCode: Int = -1

    /** [isNegativeTest] marks an error the server raised for a negative test of the app. */
    constructor(message: String?, type: Int, extraMessage: String?, isNegativeTest: Boolean) :
            this(message, type, extraMessage) {
        this.isNegativeTest = isNegativeTest
    }

    var isNegativeTest: Boolean = false

    /** Extra data the server sent with the error (e.g. the connections or data source it names), read by the UI. */
    var details: Any? = null

    constructor(message: String?, cause: Throwable) : super(message ?: cause.message, cause) {
        this.type = 14
        this.extraMessage = getTrace(cause)
        this.trace = cause
    }

    val code: Int
        get() = type

    val errorCode: Int
        get() = type

    val isNetworkError: Boolean
        get() = type == 1 || type == 15

    val isOffline: Boolean
        get() = type == 1

    val isNetworkUnAvailableException: Boolean
        get() = type == 1

    fun setApiDetails(apiName: String?, zcApi: ZCAPI?): ZCException {
        this.apiName = apiName
        this.zcApi = zcApi
        if (title.isEmpty() && apiName != null) {
            title = apiName
        }
        return this
    }

    fun setTrace(throwable: Throwable?) {
        trace = throwable
        if (throwable != null) {
            extraMessage = getTrace(throwable)
        }
    }

    companion object {
        @JvmStatic
        fun getTrace(throwable: Throwable?): String {
            if (throwable == null) return ""
            val writer = StringWriter()
            throwable.printStackTrace(PrintWriter(writer))
            return writer.toString()
        }
    }
}
