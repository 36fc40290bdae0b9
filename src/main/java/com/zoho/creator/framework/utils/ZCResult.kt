package com.zoho.creator.framework.utils

import com.zoho.creator.framework.exception.ZCException

/** The outcome of a call made for Java callers: its result, or the error it failed with. */
class ZCResult(val result: Any? = null, val error: ZCException? = null) {
    val isSuccess: Boolean
        get() = error == null
}
