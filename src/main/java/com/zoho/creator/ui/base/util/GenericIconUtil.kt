/*
 * Maps each GenericIcon to an Android resource id: font icons get a string resource and drawable
 * icons get a drawable resource. The caller must load the id as the matching kind of resource.
 */
package com.zoho.creator.ui.base.util

import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.common.IconType

internal object GenericIconUtil {

    /**
     * Both inner whens have no else branch, so they must cover every GenericIcon; adding a
     * constant fails compilation until each branch handles it.
     */
    fun getIconResource(iconType: IconType, icon: GenericIcon): Int {
            return when (iconType) {
                IconType.FONT_ICON -> {
                    when (icon) {
                        GenericIcon.ICON_CLOSE -> R.string.icon_close
                        GenericIcon.ICON_BACK -> R.string.icon_backarrow
                        GenericIcon.ICON_DONE -> R.string.icon_done
                        GenericIcon.ICON_TICK -> R.string.icon_tick
                        GenericIcon.ICON_BACK_RTL -> R.string.icon_backarrow_rtl
                    }
                }

                // Here ICON_DONE reuses the tick drawable and ICON_BACK_RTL reuses the plain back
                // drawable, so they look the same as ICON_TICK and ICON_BACK.
                IconType.DRAWABLE_ICON -> {
                    when (icon) {
                        GenericIcon.ICON_BACK -> R.drawable.ic_new_theme_back_icon
                        GenericIcon.ICON_CLOSE -> R.drawable.ic_new_theme_close_icon
                        GenericIcon.ICON_TICK -> R.drawable.ic_new_theme_tick_icon
                        GenericIcon.ICON_DONE -> R.drawable.ic_new_theme_tick_icon
                        GenericIcon.ICON_BACK_RTL -> R.drawable.ic_new_theme_back_icon
                    }
                }
            }
    }
}
