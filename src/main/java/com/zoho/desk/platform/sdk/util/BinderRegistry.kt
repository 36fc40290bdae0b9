package com.zoho.desk.platform.sdk.util

import android.os.Bundle
import com.zoho.desk.platform.binder.core.util.ZPBaseBinder
import com.zoho.desk.platform.proto.ZPlatformUIProto

/**
 * The binders of the screens on show, by the uid of their fragment, and how a new one is made for
 * a screen.
 */
class BinderRegistry(@JvmField val binderFactory: (ZPlatformUIProto.ZPScreen, Bundle?) -> ZPBaseBinder?) {

    @JvmField
    val binders = HashMap<String, Any?>()
}
