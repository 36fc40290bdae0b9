package com.zoho.creator.framework.model.appmenu.components.types

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.constansts.ComponentConstants
import com.zoho.creator.framework.model.components.ZCComponentType

/** A built-in screen listed in the menu (approvals, connections, settings, search). */
class SystemComponent(zcApp: ZCApplication, id: String, typeInt: Int, linkName: String, displayName: String) :
    NavigableComponent(zcApp, id, typeInt, linkName, displayName) {

    init {
        type = ComponentConstants.getSystemComponentType(typeInt) ?: ZCComponentType.UNKNOWN
    }
}
