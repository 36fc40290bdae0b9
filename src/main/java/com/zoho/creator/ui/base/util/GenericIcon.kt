package com.zoho.creator.ui.base.util

/**
 * Generic icon types.
 * 
 * This enum provides a common set of icons that can be mapped to either
 * font icons or drawable resources.
 */
enum class GenericIcon {
    /** Back navigation icon (LTR) */
    ICON_BACK,
    
    /** Back navigation icon (RTL support) */
    ICON_BACK_RTL,
    
    /** Tick/checkmark icon */
    ICON_TICK,
    
    /** Done icon */
    ICON_DONE,
    
    /** Close icon */
    ICON_CLOSE
}
