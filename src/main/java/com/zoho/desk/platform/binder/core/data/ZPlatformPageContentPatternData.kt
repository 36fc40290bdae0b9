/*
 * Pattern data for a page, forwarding uniqueId to the base and leaving patternKey null.
 */
package com.zoho.desk.platform.binder.core.data

import android.os.Bundle

class ZPlatformPageContentPatternData(
    uniqueId: String,
    var pageKey: String,
    var data: Bundle? = null,
    var pageTitle: String? = null
) : ZPlatformPatternData(uniqueId = uniqueId)
