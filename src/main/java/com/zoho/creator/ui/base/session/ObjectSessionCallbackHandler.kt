package com.zoho.creator.ui.base.session

import com.zoho.creator.ui.base.session.interfaces.ObjectSessionPersistenceCallback

/** The modules' object-session callbacks, registered at start-up. */
object ObjectSessionCallbackHandler {
    @JvmField
    val callbacks = ArrayList<ObjectSessionPersistenceCallback>()
}
