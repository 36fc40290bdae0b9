package com.zoho.creator.framework.model.appmenu.components.types

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.components.ZCComponentType

/** A menu entry that opens a screen, reached by its link name. */
abstract class NavigableComponent(
    zcApp: ZCApplication,
    id: String,
    typeInt: Int,
    private var _linkName: String,
    displayName: String
) : AppMenuComponent(zcApp, id, typeInt, displayName) {

    open var type: ZCComponentType = ZCComponentType.UNKNOWN

    var iconClassName: String? = null

    var unicodeValueForIcon: String? = null

    var iconType: Int = 0

    /** True when the component stands alone in a space instead of inside a section. */
    var isSpaceMappedComponent: Boolean = false

    fun getLinkName(): String = _linkName

    val linkName: String
        @JvmName("linkNameValue")
        get() = _linkName

    fun setLinkName(linkName: String) {
        this._linkName = linkName
    }

    fun setIconUnicodeValue(unicodeValue: String?, iconType: Int) {
        this.unicodeValueForIcon = unicodeValue
        this.iconType = iconType
    }
}
