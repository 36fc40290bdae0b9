package com.zoho.creator.ui.base

import com.zoho.creator.framework.exception.ZCException

/**
 * Notified with the [ZCException] reported when a task completes.
 */
interface TaskCompleteListener {
    /**
     * The parameter is non-null, so every completion carries an ZCException.
     */
    fun onTaskComplete(e: ZCException)
}
