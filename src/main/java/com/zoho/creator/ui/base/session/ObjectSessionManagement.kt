package com.zoho.creator.ui.base.session

import java.util.concurrent.ConcurrentHashMap

/** The live object sessions (an app or component model per session id) of the running process. */
object ObjectSessionManagement {

    @JvmField
    val cache = ObjectSessionCache()

    class ObjectSessionCache {
        @JvmField
        val map = ConcurrentHashMap<String, Any>()
    }
}
