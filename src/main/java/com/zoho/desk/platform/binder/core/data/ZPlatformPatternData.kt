/*
 * Base pattern record: a mutable unique id and an optional pattern key.
 */
package com.zoho.desk.platform.binder.core.data

open class ZPlatformPatternData(var uniqueId: String, var patternKey: String? = null)
