/*
 * Bundles a list item's position, optional pattern key and payloads with its prepareDataItem
 * function.
 */
package com.zoho.desk.platform.binder.core.data

import unnamed.UnaryFunction

data class ZPListItemDataSource(
    val position: Int,
    val patternKey: String?,
    val payloads: List<Any>?= null,
    val prepareDataItem: UnaryFunction
)
