package com.zoho.creator.ui.base.util

import unnamed.AccountsCommonModel
import unnamed.AppDetails
import com.zoho.creator.framework.model.components.ZCComponentType as ComponentType
import unnamed.MultiTypeHolder
import unnamed.ViewComponent

internal object CommonModelUtil {
    /**
     * Only ViewComponent models are copied; any other model is returned as the same instance, not
     * a copy.
     */
    fun copyCommonModel(appDetails: AppDetails, model: AccountsCommonModel, newModelName: String, title: String?): AccountsCommonModel {
        if (model !is ViewComponent) {
            return model
        }
        val copy = ViewComponent(appDetails, model.type, model.name, model.linkName, newModelName)
        // A null or empty title keeps the display name the constructor gave the copy.
        if (!title.isNullOrEmpty()) {
            copy.setDisplayName(title)
        }
        copy.setLabel(model.getLabel())
        copy.setImage_scale(model.getImage_scale())
        copy.setRadius(model.getRadius())
        copy.setMode(model.getMode())
        copy.setLatitude(model.getLatitude())
        copy.setLongitude(model.getLongitude())
        // Only form components get a rebuilt desc; a missing desc or entries fall back to an empty
        // string and false.
        if (model.type == ComponentType.FORM) {
            val displayName = model.getDisplayName()
            val desc = model.getDesc()
            val descString = desc?.second as String?
            val useClientId = desc?.third as Boolean?
            copy.setDesc(MultiTypeHolder(displayName, descString ?: "", useClientId ?: false, 16))
        }
        copy.setIs_touched(model.getIs_touched())
        copy.setStart_date(model.getStart_date())
        copy.setEnd_date(model.getEnd_date())
        copy.setDisplay_datetime(model.getDisplay_datetime())
        copy.setDisplayTimeZoneId(model.getDisplayTimeZoneId())
        return copy
    }
}
