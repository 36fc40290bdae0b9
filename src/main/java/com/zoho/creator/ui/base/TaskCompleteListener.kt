package com.zoho.creator.ui.base

import unnamed.ApiException

/**
 * Notified with the [ApiException] reported when a task completes.
 */
interface TaskCompleteListener {
    /**
     * The parameter is non-null, so every completion carries an ApiException.
     */
    fun onTaskComplete(e: ApiException)
}
