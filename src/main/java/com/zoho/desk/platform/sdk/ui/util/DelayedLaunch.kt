/*
 * Holds a suspend block and runs it on the main dispatcher after a fixed delay, in a scope the
 * caller supplies.
 */
package com.zoho.desk.platform.sdk.ui.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedLaunch(
    private val delayMillis: Long,
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend fun execute(scope: CoroutineScope) {
        delay(delayMillis)
        // The delay suspends the caller. The block then starts as a new job, so execute returns
        // without waiting for it to finish.
        scope.launch(Dispatchers.Main) {
            block()
        }
    }
}
