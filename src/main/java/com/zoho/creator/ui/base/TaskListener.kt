package com.zoho.creator.ui.base

/**
 * Receives the result data of a task.
 */
interface TaskListener {
    /**
     * data may be null, and implementers must handle a null result.
     */
    fun onTaskResult(data: Any?)
}
