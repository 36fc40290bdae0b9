/*
 * Carries the result of one network call, which is either a value with the raw response text or a
 * ZCException, together with the time the call was started. Instances come only from the success
 * and failure factories.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.exception.ZCException

class NetworkResponse<T> private constructor(
    private val valueObj:T?,
    val response:String?,
    val networkInitiatedTime:Long,
    private val exceptionOrNull:ZCException? = null
){
    /**
     * A response counts as failed exactly when an exception was stored. Because value and
     * exception both use !!, read value only when isFailure is false and exception only when it is
     * true. Reading value also throws if success was given null.
     */
    val isFailure:Boolean
        get() = exceptionOrNull != null

    val value:T
        get() = valueObj!!

    val exception:ZCException
        get() = exceptionOrNull!!

    companion object{
        fun <T> success(value:T?, response:String?, networkInitiatedTime:Long):NetworkResponse<T>{
            return NetworkResponse(
                valueObj = value,
                response = response,
                networkInitiatedTime = networkInitiatedTime
            )
        }

        fun <T> failure(exception:ZCException, networkInitiatedTime: Long):NetworkResponse<T>{
            return NetworkResponse(
                valueObj = null,
                response = null,
                networkInitiatedTime = networkInitiatedTime,
                exceptionOrNull = exception
            )
        }
    }
}
