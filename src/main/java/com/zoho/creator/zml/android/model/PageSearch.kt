/*
 * Page element built with type code 13 for a search bar and button. It starts with a PageAction of
 * code 207, and setSearchQuery writes into that action's params.
 */
package com.zoho.creator.zml.android.model

import android.graphics.Color

class PageSearch : PageElement(13) {

    /**
     * Values outside 1..4 are ignored, so the previous style is kept.
     */
    var styleType = 1
        set(value) {
            if(value in 1..4) {
                field = value
            }
        }
    var shape = 101
    val searchBarStyle = ButtonStyle(Color.WHITE)
    val searchButtonStyle = ButtonStyle(Color.BLACK)
    var placeholderValue = ""
    val buttonName =""
    var defaultValue = ""

    init {
        action = PageAction(207)
    }

    /**
     * Returns the solid background color only when there is no background image and overlayColor
     * is 0. For example, SolidColor(RED) then gives RED; every other case gives 0.
     */
    fun getSearchBarFallbackColor() : Int {
        return if(backgroundImage == null) {
            if (overlayColor == 0) {
                when(bgColor) {
                    is SolidColor -> (bgColor as SolidColor).color
                    else -> 0
                }
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * Stores the query under "ZCPageSearchText" and does nothing when action is null.
     */
    fun setSearchQuery(query: String?) {
        action?.let {
            it.paramsMap.put("ZCPageSearchText", query!!)
        }
    }

    companion object
}
