package com.zoho.creator.framework.utils

import com.zoho.creator.framework.exception.ZCException

/**
 * This class describes the status of the result of the tasks where used
 */
public class ZCStatus(private val exception: ZCException?, isSuccess: Boolean) {

    private val statusCode: ZCStatusCode

    /**
     * @return the status code of this result
     */
    public fun getCode(): ZCStatusCode = statusCode

    /**
     * @return the exception of this result, if any
     */
    public fun getException(): ZCException? = exception

    /**
     * Initializes the statusCode property with SUCCESS or fetched statusCode
     * from [getStatusCode()][com.zoho.creator.framework.utils.ZCStatus.Companion.getStatusCode]
     *
     * @param isSuccess indicates if the operation was successful or not
     */
    init {


        // A successful status ignores any exception passed in; a failure with a null exception
        // becomes UNKNOWN.
        this.statusCode = if (isSuccess) {
            ZCStatusCode.SUCCESS
        } else {
            getStatusCode(this.exception, ZCStatusCode.UNKNOWN)
        }

    }

    public companion object {

        /**
         * Fetches the statusCode corresponding to the [com.zoho.creator.framework.exception.ZCException.type].
         *
         * @param exp Interested exception
         * @param defaultValue default ZCStatusCode
         * @return ZCStatusCode for exception type
         */
        public fun getStatusCode(exp: Exception?, defaultValue: ZCStatusCode): ZCStatusCode {

            if (exp != null) {
                // Any non-ZCException, however specific, collapses to ERROR_OCCURRED.
                val zcException = exp as? ZCException

                if (zcException != null) {
                    // Maps the numeric ZCException type codes to status codes
                    if (zcException.type == 2 || zcException.type == 5) {
                        return ZCStatusCode.API_ERROR
                    } else {
                        return if (zcException.type == 10) {
                            ZCStatusCode.INVALID_TOKEN
                        } else {
                            if (zcException.type == 1) {
                                ZCStatusCode.NETWORK_ERROR
                            } else {
                                return if (zcException.type != 8 && zcException.type != 7) {
                                    return if (zcException.type != 16 && zcException.type != 14) {
                                        ZCStatusCode.UNKNOWN
                                    } else {
                                        ZCStatusCode.INTERNAL_ERROR
                                    }
                                } else {
                                    ZCStatusCode.PARAM_ERROR
                                }
                            }
                        }
                    }
                } else {
                    return ZCStatusCode.ERROR_OCCURRED
                }
            } else {
                // defaultValue is used only when no exception is given, never for an unmapped
                // ZCException type.
                return defaultValue
            }
        }
    }
}
