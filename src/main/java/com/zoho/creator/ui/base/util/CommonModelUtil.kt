package com.zoho.creator.ui.base.util

import unnamed.AccountsCommonModel
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponentType as ComponentType
import unnamed.MultiTypeHolder
import com.zoho.creator.framework.model.components.ZCComponent

internal object CommonModelUtil {
    /**
     * Only ZCComponent models are copied; any other model is returned as the same instance, not
     * a copy.
     */
    fun copyCommonModel(appDetails: ZCApplication, model: AccountsCommonModel, newModelName: String, title: String?): AccountsCommonModel {
        if (model !is ZCComponent) {
            return model
        }
        val copy = ZCComponent(appDetails, model.type, model.name, model.linkName, newModelName)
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
