package com.zoho.creator.framework.model

import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection
import com.zoho.creator.framework.model.components.ZCComponent

/** A named section of an application's menu and the components it lists. */
open class ZCSection(
    application: ZCApplication,
    id: String,
    var sectionLinkName: String?,
    var sectionName: String?,
    type: Int,
    var isHidden: Boolean,
    val spaceId: String?
) : AppMenuSection(application, id, type) {

    var sectionType = 1
    var iconClassName: String? = null
    var unicodeValueForIcon: String? = null
        private set
    var iconType = 0
        private set
    private val componentList = ArrayList<AppMenuComponent>()
    val hiddenComponents: MutableList<NavigableComponent> = ArrayList()

    /** Section name, link name, hidden flag, section id and space id. */
    constructor(application: ZCApplication, sectionName: String?, sectionLinkName: String?, isHidden: Boolean,
                sectionID: String, spaceId: String?) :
        this(application, sectionID, sectionLinkName, sectionName, 1, isHidden, spaceId)

    /** A client-built section: name, link name, space id and icon class. */
    constructor(application: ZCApplication, sectionName: String?, sectionLinkName: String?, spaceId: String?,
                iconClassName: String?) : this(application, "-1", sectionLinkName, sectionName, 1, false, spaceId) {
        this.iconClassName = iconClassName
    }

    var sectionID: String
        get() = id
        set(value) {
            id = value
        }

    fun setSectionID(sectionID: Long) {
        id = sectionID.toString()
    }

    fun setIconUnicodeValue(unicodeValue: String?, iconType: Int) {
        unicodeValueForIcon = unicodeValue
        this.iconType = iconType
    }

    /** A copy of the section's components. */
    val components: List<AppMenuComponent>
        get() = ArrayList(componentList)

    /** The list the section keeps: changes to it show in the section. */
    val componentsWithSameInstance: MutableList<AppMenuComponent>
        get() = componentList

    fun addComponents(components: List<AppMenuComponent>) {
        componentList.addAll(components)
    }

    fun addComponent(component: AppMenuComponent) {
        componentList.add(component)
    }

    /** Section type 3 is the client-built approvals section. */
    val isApprovalTasksSection: Boolean
        get() = sectionType == 3

    val isAllComponentsHidden: Boolean
        get() = componentList.isNotEmpty() && componentList.all { it is ZCComponent && it.isComponentHidden }

    val appOwner: String?
        get() = zcApp.getAppOwner()

    val appLinkName: String?
        get() = zcApp.getAppLinkName()

    override fun toString(): String = "$sectionLinkName ($sectionName)"
}
