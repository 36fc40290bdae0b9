package com.zoho.creator.framework.model.appmenu.components

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.constansts.ComponentConstants

/** An entry of an application's menu: a form, report or page, a system screen, or a design element. */
abstract class AppMenuComponent(
    var zcApp: ZCApplication,
    var id: String,
    val typeInt: Int,
    var displayName: String
) {
    val baseType: Int
        get() = ComponentConstants.getComponentBaseType(typeInt)

    fun getZCApp(): ZCApplication = zcApp

    val zCApp: ZCApplication
        @JvmName("zCAppValue")
        get() = zcApp
}
