/*
 * Models an operation's state as Loading, Success holding any result, or Error holding a
 * QuartzException, each with its own readable string.
 */
package com.zoho.quartz.core.model

import com.zoho.quartz.core.exception.QuartzException

sealed class Status {
    object Loading : Status()

    data class Success(val data: Any) : Status()
    data class Error(val exception: QuartzException) : Status()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success (data=$data)"
            is Error -> "Error (exception=$exception)"
            Loading -> "Loading"
        }
    }
}
