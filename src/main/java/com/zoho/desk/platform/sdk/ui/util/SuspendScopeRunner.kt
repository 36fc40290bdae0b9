/*
 * Keeps a suspend block and runs it in place, with the given scope as its receiver.
 */
package com.zoho.desk.platform.sdk.ui.util

import kotlinx.coroutines.CoroutineScope

class SuspendScopeRunner(private val block: suspend CoroutineScope.() -> Unit) {
    suspend fun execute(scope: CoroutineScope) = scope.block()
}
