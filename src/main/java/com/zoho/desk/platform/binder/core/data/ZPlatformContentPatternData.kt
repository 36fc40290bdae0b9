/*
 * Extends ZPlatformPatternData, which receives uniqueId and patternKey, with a mutable data value
 * and section that both default to null.
 */
package com.zoho.desk.platform.binder.core.data

open class ZPlatformContentPatternData(uniqueId:String, var data : Any? = null, patternKey: String? = null,var section:String? = null) : ZPlatformPatternData(uniqueId, patternKey) {
}
