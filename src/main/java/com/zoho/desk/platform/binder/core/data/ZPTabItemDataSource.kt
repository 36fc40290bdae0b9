/*
 * Pairs a tab's position and optional pattern key with its prepareDataItem function, without the
 * payloads list items carry.
 */
package com.zoho.desk.platform.binder.core.data

import unnamed.UnaryFunction

data class ZPTabItemDataSource(
    val position: Int,
    val patternKey: String?,
    val prepareDataItem: UnaryFunction
)
