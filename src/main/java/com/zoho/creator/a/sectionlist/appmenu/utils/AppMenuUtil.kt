/*
 * Helpers for app menu rows. They pick an icon font and glyph string from an icon type and class
 * name, and colour the parts of a display name that fall outside search-key matches. Glyphs are
 * string resources looked up by a built name, so an unknown class name leaves the view's text
 * unchanged.
 */
package com.zoho.creator.a.sectionlist.appmenu.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zoho.creator.a.R
import com.zoho.creator.ui.base.TypefaceManager

object AppMenuUtil {

    /**
     * The typeface is set even when no glyph is found; the view is made visible only when a glyph
     * string exists and is never hidden here.
     */
    fun setIconToTextView(
        context: Context,
        iconView: TextView,
        iconType: String?,
        iconClassName: String
    ) {
        iconView.setTypeface(
            TypefaceManager.getTypeface(
                context,
                getIconTypeFaceFileName(iconType)
            )
        )
        val iconText = getStringIconForIconClassName(context, iconType, iconClassName)
        if (iconText != null) {
            iconView.text = iconText
            iconView.visibility = View.VISIBLE
        }
    }

    /**
     * Any icon type other than the outline one, null included, falls back to the solid font.
     */
    fun getIconTypeFaceFileName(iconType: String?): String {
        if (iconType == "zc-li-outline") {
            return "zclive-outline.ttf"
        } else {
            return "zclive-solid.ttf"
        }
    }

    fun getStringIconForIconClassName(
        context: Context,
        iconType: String?,
        iconClassName: String
    ): String? {
        // The resource name is a type prefix plus the class name; an outline type with class name
        // "home" looks up zc_li_outline_home.
        val stringResourceName = if (iconType == "zc-li-outline") {
            "zc_li_outline_" + iconClassName
        } else {
            "zc_li_solid_" + iconClassName
        }
        val resource =
            context.resources.getIdentifier(stringResourceName, "string", context.packageName)
        // getIdentifier returns 0 when no resource of that name exists; both that case and a
        // failed lookup return null.
        if (resource != 0) {
            try {
                return context.getString(resource)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null
    }


    fun getSpannedDisplayNameForSectionComponent(
        context: Context,
        displayName: String,
        searchKey: String?
    ): CharSequence {
        var dispName = displayName as CharSequence
        // A null or empty key returns the plain name unchanged.
        if (searchKey != null && searchKey.length != 0) {
            val notMatchingColor = ContextCompat.getColor(
                context,
                R.color.sectionlist_item_search_not_matched_text_color
            )
            val searchDispName = SpannableStringBuilder(displayName)
            var startIndex = 0
            var index = displayName.indexOf(searchKey, startIndex, true)

            // Matches are found ignoring case and keep the default colour. For "Sales Report" with
            // key "re", the match at 6 leaves spans 0–6 and 8–12 in the not-matched colour.
            while (index != -1) {
                // Skips an empty span when a match starts exactly where the previous one ended,
                // such as at index 0.
                if (startIndex != index) {
                    searchDispName.setSpan(
                        ForegroundColorSpan(notMatchingColor),
                        startIndex,
                        index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                startIndex = index + searchKey.length
                index = displayName.indexOf(searchKey, startIndex, true)
            }

            // startIndex never passes the length, so this always adds the tail span, which may be
            // empty; its inclusive end lets text appended later take the same colour.
            if (startIndex <= displayName.length) {
                searchDispName.setSpan(
                    ForegroundColorSpan(notMatchingColor),
                    startIndex,
                    displayName.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }

            dispName = searchDispName
        }

        return dispName
    }

}
