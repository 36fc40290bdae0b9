package com.zoho.creator.ui.base.util

import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.components.FormComponentInfo
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponentType as ComponentType
import com.zoho.creator.framework.model.components.ZCComponent

internal object CommonModelUtil {
    /**
     * Only ZCComponent models are copied; any other model is returned as the same instance, not
     * a copy.
     */
    fun copyCommonModel(appDetails: ZCApplication, model: AppMenuComponent, newModelName: String, title: String?): AppMenuComponent {
        if (model !is ZCComponent) {
            return model
        }
        // newModelName is the copy's query string (the open url's record path).
        val copy = ZCComponent(appDetails, model.type, model.componentName, model.componentLinkName, newModelName)
        copy.id = model.id
        // A null or empty title keeps the display name the constructor gave the copy.
        if (!title.isNullOrEmpty()) {
            copy.displayName = title
        }
        copy.mapRadius = model.mapRadius
        copy.distanceUnit = model.distanceUnit
        copy.latitude = model.latitude
        copy.longitude = model.longitude
        // Only form components get a rebuilt desc; a missing desc or entries fall back to an empty
        // string and false.
        if (model.type == ComponentType.FORM) {
            val displayName = model.displayName
            val desc = model.componentInfo as FormComponentInfo?
            val descString = desc?.editRecordTitle
            val useClientId = desc?.isStatelessForm
            copy.componentInfo = FormComponentInfo(displayName, descString ?: "", useClientId ?: false)
        }
        copy.isCustomLocation = model.isCustomLocation
        model.getDefaultDate()?.let { copy.setDefaultDate(it) }
        return copy
    }
}
