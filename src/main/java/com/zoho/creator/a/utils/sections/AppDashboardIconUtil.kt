/*
 * Puts section and component icons into TextViews according to the display flags in AppMenuConfig.
 * The icon source is chosen in this order: the icon class name through AppMenuUtil, then a unicode
 * glyph with the typeface from MobileUtil, and for ZCComponents a glyph picked by component type
 * from fonticon.ttf. getIconStringForComponentType gives a type-based glyph string without
 * touching any view. The object is stateless, and every method reads its strings from the
 * context's resources.
 */
package com.zoho.creator.a.utils.sections

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.a.R
import com.zoho.creator.a.sectionlist.appmenu.utils.AppMenuUtil
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.ui.base.TypefaceManager

object AppDashboardIconUtil {
    /**
     * When section icons are turned off, the view is left exactly as it was, not hidden. If the
     * section has neither a class name nor a unicode value, the view is also left untouched.
     */
    fun setIconToSection(
        context: Context,
        applicationAttributes: AppMenuConfig,
        section: ZCSection,
        textViewToSetIcon: TextView
    ) {
        if (!applicationAttributes.showSectionIcons) {
            return
        }
        val className = section.iconClassName
        val unicode = section.unicodeValueForIcon
        if (!className.isNullOrEmpty()) {
            AppMenuUtil.setIconToTextView(
                context,
                textViewToSetIcon,
                applicationAttributes.icon_type,
                className
            )
        } else if (!unicode.isNullOrEmpty()) {
            // The unicode value is only a glyph code, so it shows correctly only together with the
            // icon typeface chosen for this section.
            textViewToSetIcon.typeface = MobileUtil.getTypeFaceForSectionOrComponentIcon(context, section)
            textViewToSetIcon.text = unicode
            textViewToSetIcon.visibility = View.VISIBLE
        }
    }

    fun setIconToComponent(
        context: Context, applicationAttributes: AppMenuConfig?,
        component: NavigableComponent, textViewToSetIcon: TextView
    ) {
        if (applicationAttributes != null) {
            // The flag that applies depends on whether the component is space-mapped: space-mapped
            // components follow showSectionIcons and all others follow showComponentIcons. When a
            // config is given, a component without an icon class name is hidden as well, so the
            // unicode and type-based branches below run only when applicationAttributes is null.
            // For example, a non-space-mapped component with showComponentIcons true and
            // iconClassName "" becomes GONE.
            if (component.isSpaceMappedComponent && !applicationAttributes.showSectionIcons ||
                !component.isSpaceMappedComponent && !applicationAttributes.showComponentIcons ||
                component.iconClassName.isNullOrEmpty()
            ) {
                textViewToSetIcon.visibility = View.GONE
                return
            }
        }
        val className = component.iconClassName
        val unicode = component.unicodeValueForIcon
        if (!className.isNullOrEmpty()) {
            // With no config, icon_type is passed to AppMenuUtil as null.
            AppMenuUtil.setIconToTextView(
                context,
                textViewToSetIcon,
                applicationAttributes?.icon_type,
                className
            )
        } else if (!unicode.isNullOrEmpty()) {
            textViewToSetIcon.typeface = MobileUtil.getTypeFaceForSectionOrComponentIcon(context, component)
            textViewToSetIcon.text = unicode
            textViewToSetIcon.visibility = View.VISIBLE
        } else if (component is ZCComponent) {
            textViewToSetIcon.visibility = View.VISIBLE
            textViewToSetIcon.typeface = TypefaceManager.getTypeface(context, "fonticon.ttf")
            val type = component.type
            if (type == ZCComponentType.FORM) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_form)
            } else if (type == ZCComponentType.CALENDAR && component.calendarType == 2) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_date)
            } else if (type == ZCComponentType.PAGE || type == ZCComponentType.ZML_PAGE) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_page)
            } else if (type == ZCComponentType.REPORT || (type == ZCComponentType.CALENDAR && component.calendarType != 2)) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_report)
            } else if (type == ZCComponentType.GRID) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_grid)
            } else if (type == ZCComponentType.PIVOT_CHART) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_pivotchart)
            } else if (type == ZCComponentType.PIVOT_TABLE) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_pivottable)
            } else if (type == ZCComponentType.SPREADSHEET) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_spreadsheet)
            } else if (type == ZCComponentType.SUMMARY) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_report)
            } else if (type == ZCComponentType.RECORD_SUMMARY) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_report)
            } else if (type == ZCComponentType.SETTINGS) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_settings)
            } else if (type == ZCComponentType.GLOBAL_SEARCH) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_search)
            } else if (type == ZCComponentType.MAP) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_map)
            } else if (type == ZCComponentType.KANBAN) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_kanban)
            } else if (type == ZCComponentType.TIMELINE) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_timline)
            } else if (type == ZCComponentType.APPROVALS_PENDING) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_pending)
            } else if (type == ZCComponentType.APPROVALS_COMPLETED) {
                textViewToSetIcon.text = context.resources.getString(R.string.icon_completed)
            }
        }
    }

    /**
     * Uses the same type-to-glyph table as the fallback in setIconToComponent, with one
     * difference: every CALENDAR maps to icon_date whatever its calendarType. Only the component's
     * type is read, never its class name or unicode value.
     */
    fun getIconStringForComponentType(context: Context, zcComponent: NavigableComponent): String? {
        val zcComponentType = zcComponent.type
        var icon: String? = null
        if (zcComponentType == ZCComponentType.FORM) {
            icon = context.resources.getString(R.string.icon_form)
        } else if (zcComponentType == ZCComponentType.CALENDAR) {
            icon = context.resources.getString(R.string.icon_date)
        } else if (zcComponentType == ZCComponentType.PAGE || zcComponentType == ZCComponentType.ZML_PAGE) {
            icon = context.resources.getString(R.string.icon_page)
        } else if (zcComponentType == ZCComponentType.REPORT) {
            icon = context.resources.getString(R.string.icon_report)
        } else if (zcComponentType == ZCComponentType.GRID) {
            icon = context.resources.getString(R.string.icon_grid)
        } else if (zcComponentType == ZCComponentType.PIVOT_CHART) {
            icon = context.resources.getString(R.string.icon_pivotchart)
        } else if (zcComponentType == ZCComponentType.PIVOT_TABLE) {
            icon = context.resources.getString(R.string.icon_pivottable)
        } else if (zcComponentType == ZCComponentType.SPREADSHEET) {
            icon = context.resources.getString(R.string.icon_spreadsheet)
        } else if (zcComponentType == ZCComponentType.SUMMARY) {
            icon = context.resources.getString(R.string.icon_report)
        } else if (zcComponentType == ZCComponentType.RECORD_SUMMARY) {
            icon = context.resources.getString(R.string.icon_report)
        } else if (zcComponentType == ZCComponentType.SETTINGS) {
            icon = context.resources.getString(R.string.icon_settings)
        } else if (zcComponentType == ZCComponentType.GLOBAL_SEARCH) {
            icon = context.resources.getString(R.string.icon_search)
        } else if (zcComponentType == ZCComponentType.MAP) {
            icon = context.resources.getString(R.string.icon_map)
        } else if (zcComponentType == ZCComponentType.KANBAN) {
            icon = context.resources.getString(R.string.icon_kanban)
        } else if (zcComponentType == ZCComponentType.TIMELINE) {
            icon = context.resources.getString(R.string.icon_timline)
        } else if (zcComponentType == ZCComponentType.APPROVALS_PENDING) {
            icon = context.resources.getString(R.string.icon_pending)
        } else if (zcComponentType == ZCComponentType.APPROVALS_COMPLETED) {
            icon = context.resources.getString(R.string.icon_completed)
        }
        // Null for any type not listed above, so callers must handle a missing glyph.
        return icon
    }
}
