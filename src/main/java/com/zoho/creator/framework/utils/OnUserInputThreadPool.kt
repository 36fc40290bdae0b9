/*
 * Tracks running OnUserInputThread instances by name and signals lockCondition once all have
 * finished or one has failed. Threads call removeFromThreadPool then checkComplete on success, or
 * clearThreadPoolAndthrowException on a ZCException, which stores the error in exceptionFromThread
 * rather than throwing it.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.exception.ZCException
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class OnUserInputThreadPool() {
    var onUserInputThreadMap = HashMap<String, OnUserInputThread>(0)
        private set
    var isExceptionOccurredMultiThreading = false
    var exceptionFromThread: ZCException? = null
        private set
    /**
     * Kotlin's lazy is synchronized by default, so every thread gets the same lock and condition.
     */
    val lock: Lock by lazy { ReentrantLock() }
    val lockCondition: Condition by lazy { lock.newCondition() }

    fun checkComplete() {
        if (onUserInputThreadMap.isEmpty()) {
            lock.withLock { lockCondition.signalAll() }
        }
    }

    fun clearThreadPoolAndthrowException(ze: ZCException) {
        isExceptionOccurredMultiThreading = true
        onUserInputThreadMap.clear()
        // Set before signalAll, so a woken waiter reads it.
        exceptionFromThread = ze
        lock.withLock { lockCondition.signalAll() }
    }

    fun removeFromThreadPool(threadName: String): Boolean =
        lock.withLock { onUserInputThreadMap.remove(threadName) != null }

    fun getRunningThreadsCount(): Int {
        return onUserInputThreadMap.size
    }
}
