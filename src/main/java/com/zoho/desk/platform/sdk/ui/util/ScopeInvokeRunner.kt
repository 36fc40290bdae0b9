/*
 * Stores a suspend block and executes it directly, using the supplied scope as receiver.
 */
package com.zoho.desk.platform.sdk.ui.util

import kotlinx.coroutines.CoroutineScope

class ScopeInvokeRunner(private val block: suspend CoroutineScope.() -> Unit) {
    suspend fun execute(scope: CoroutineScope) = scope.block()
}
