/*
 * Holds a suspend block and runs it inline in the caller's coroutine, with the passed scope as
 * receiver.
 */
package com.zoho.desk.platform.sdk.ui.util

import kotlinx.coroutines.CoroutineScope

class ScopeCallRunner(private val block: suspend CoroutineScope.() -> Unit) {
    suspend fun execute(scope: CoroutineScope) = scope.block()
}
