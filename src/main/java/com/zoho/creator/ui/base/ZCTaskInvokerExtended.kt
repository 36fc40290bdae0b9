/*
 * Extends ZCTaskInvoker with a suspending executeTask, plus a default doInBackgroundSync that lets
 * callers without coroutines run it to completion on their own thread.
 */
package com.zoho.creator.ui.base

import com.zoho.creator.framework.exception.ZCException
import kotlinx.coroutines.runBlocking

public interface ZCTaskInvokerExtended : ZCTaskInvoker {
    public suspend fun executeTask(requestType: Int): Any?;

    @Throws(ZCException::class, CloneNotSupportedException::class)
    public open fun doInBackgroundSync(requestType: Int, asyncTaskCallbacks: ZCAsyncTask<*>) {
        // Blocks the calling thread until the task has finished
        runBlocking {
            executeTask(requestType);
        }
    }
    public fun setTaskListener(listener: ZCException?)
    public fun cancelTask()
}
