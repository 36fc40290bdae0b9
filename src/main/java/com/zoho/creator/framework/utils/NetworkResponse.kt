package com.zoho.creator.framework.utils

import com.zoho.creator.framework.exception.ZCException

/**
 * Holds either a successful result or a failure, and isFailure tells which. Instances come only
 * from success or failure.
 */
class NetworkResponse private constructor(
    private val valueObj:Any?,
    val response:String?,
    val networkInitiatedTime:Long,
    private val exceptionOrNull:ZCException? = null
){
    val isFailure:Boolean
        get() = exceptionOrNull != null

    /**
     * Throws if the response failed or if success was given a null value. Check isFailure first.
     */
    fun getValue():Any{
        return valueObj!!
    }

    /**
     * Throws unless this was built by failure.
     */
    fun getException():ZCException{
        return exceptionOrNull!!
    }

    companion object{
        /**
         * A null value is accepted here, but getValue will throw on it later.
         */
        fun success(value:Any?, response:String?, networkInitiatedTime:Long):NetworkResponse{
            return NetworkResponse(
                valueObj = value,
                response = response,
                networkInitiatedTime = networkInitiatedTime
            )
        }

        fun failure(exception:ZCException, networkInitiatedTime: Long):NetworkResponse{
            return NetworkResponse(
                valueObj = null,
                response = null,
                networkInitiatedTime = networkInitiatedTime,
                exceptionOrNull = exception
            )
        }
    }
}
