package com.zoho.creator.ui.base.toolbar

import com.zoho.creator.ui.base.util.GenericIcon

interface ToolbarUIAccessHelper {
    /**
     * Either call replaces whatever the action view showed before, so an action shows an icon or
     * text, never both.
     */
    interface UIActionHelper {

        fun setIcon(icon : GenericIcon)

        fun setText(text : String)
    }
}
